// Stand-in for AMap's location result (a device, not served): a Location whose address parts come from its extras ("province", "city", "district", "street", "address", "poiName").
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;

    public AMapLocation(Location location, int errorCode, String errorInfo) {
        super(location);
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    private String extra(String key) {
        Bundle extras = getExtras();
        return extras == null ? "" : extras.getString(key, "");
    }

    public int j() {
        return errorCode;
    }

    public String k() {
        return errorInfo;
    }

    public String o() {
        return extra("province");
    }

    public String f() {
        return extra("city");
    }

    public String i() {
        return extra("district");
    }

    public String q() {
        return extra("street");
    }

    public String c() {
        return extra("address");
    }

    public String n() {
        return extra("poiName");
    }
}
