// Stand-in for AMap's location client options (a device, not served): accepted, the stand-in client has one way to locate.
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode { Battery_Saving }

    public AMapLocationClientOption t(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption u(boolean onceLocation) {
        return this;
    }
}
