// Stand-in for HMS Scan Kit's entry (a camera, not served): asks a scanner app by intent; it answers with extra "SCAN_RESULT".
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {
    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        try {
            activity.startActivityForResult(new Intent("com.huawei.hms.scan.SCAN"), requestCode);
            return 0;
        } catch (ActivityNotFoundException e) {
            return 1;
        }
    }
}
