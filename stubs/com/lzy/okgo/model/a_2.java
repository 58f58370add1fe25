// Stand-in for OkGo's response model (not served on Maven Central).
package com.lzy.okgo.model;

public class a_2<T> {
    private final T body;

    public a_2(T body) {
        this.body = body;
    }

    public T a() {
        return body;
    }
}
