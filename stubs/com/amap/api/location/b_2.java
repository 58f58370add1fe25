// Stand-in for AMap's location listener (a device, not served).
package com.amap.api.location;

public interface b_2 {
    void G(AMapLocation location);
}
