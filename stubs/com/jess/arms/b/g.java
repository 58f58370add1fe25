// Stand-in for MVPArms' repository manager (not served on Maven Central): one Retrofit service per interface.
package com.jess.arms.b;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;

public class g {
    private final Retrofit retrofit;
    private final Map<Class<?>, Object> services = new HashMap<>();

    public g(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public synchronized <T> T a(Class<T> service) {
        Object api = services.get(service);
        if (api == null) {
            api = retrofit.create(service);
            services.put(service, api);
        }
        return service.cast(api);
    }
}
