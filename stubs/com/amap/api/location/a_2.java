// Stand-in for AMap's location client (a device, not served): delivers the system's last known location once per start.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class a_2 {
    private final Context context;
    private b_2 listener;
    private boolean started;

    public a_2(Context context) {
        this.context = context.getApplicationContext();
    }

    public void c(b_2 listener) {
        this.listener = listener;
    }

    /**
     * The options are ignored here, unlike the AMap client, which applies the location mode and
     * once-only setting they carry.
     */
    public void d(AMapLocationClientOption option) {
    }

    public void e() {
        started = true;
        Location found = null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
            try {
                found = found != null ? found : manager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                break;
            }
        }
        final AMapLocation result = found != null ? new AMapLocation(found, 0, "")
                : new AMapLocation(new Location(LocationManager.PASSIVE_PROVIDER), 12, "缺少定位权限或无定位");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started && listener != null) {
                listener.G(result);
            }
        });
    }

    public void f() {
        started = false;
    }
}
