// Stand-in for OkGo's entry point (not served on Maven Central).
package b.b.a;

import com.lzy.okgo.request.GetRequest;

public class a_2 {
    public static <T> GetRequest<T> a(String url) {
        return new GetRequest<>(url);
    }
}
