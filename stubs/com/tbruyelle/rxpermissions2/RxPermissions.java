// Stand-in for RxPermissions (not served on Maven Central): request() emits true when all are granted, asking the system for the others first.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                // This stub checks each permission with Activity.checkSelfPermission, which
                // Android added in 6.0 (API 23). RxPermissions itself treats every permission as
                // already granted below Android 6.0 and never asks the system there.
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                return Observable.just(true);
            }
            ResultFragment fragment = new ResultFragment();
            activity.getFragmentManager().beginTransaction().add(fragment, "RxPermissions").commitNowAllowingStateLoss();
            fragment.requestPermissions(missing.toArray(new String[0]), 42);
            return fragment.result;
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    public boolean shouldShowRationale(String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static class ResultFragment extends Fragment {
        final PublishSubject<Boolean> result = PublishSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int grant : grantResults) {
                granted &= grant == PackageManager.PERMISSION_GRANTED;
            }
            result.onNext(granted);
            result.onComplete();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
