// Stand-in for RetrofitUrlManager (not served on Maven Central): sends a request whose method carries `Domain-Name: <name>` to that domain's url.
package me.jessyan.retrofiturlmanager;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Rewrites a request carrying a Domain-Name header to the scheme, host, port and path prefix
 * registered under that name, then drops the header; requests without it pass through unchanged.
 */
public class RetrofitUrlManager implements Interceptor {
    private static final String DOMAIN_NAME = "Domain-Name";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();
    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public void putDomain(String name, String url) {
        HttpUrl domain = url == null ? null : HttpUrl.parse(url);
        if (domain == null) {
            domains.remove(name);
        } else {
            domains.put(name, domain);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String name = request.header(DOMAIN_NAME);
        if (name == null) {
            return chain.proceed(request);
        }
        Request.Builder builder = request.newBuilder().removeHeader(DOMAIN_NAME);
        HttpUrl domain = domains.get(name);
        if (domain != null) {
            HttpUrl.Builder url = request.url().newBuilder()
                    .scheme(domain.scheme()).host(domain.host()).port(domain.port()).encodedPath("/");
            for (String segment : domain.encodedPathSegments()) {
                if (!segment.isEmpty()) {
                    url.addEncodedPathSegment(segment);
                }
            }
            for (String segment : request.url().encodedPathSegments()) {
                url.addEncodedPathSegment(segment);
            }
            builder.url(url.build());
        }
        return chain.proceed(builder.build());
    }
}
