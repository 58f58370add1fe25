// Stand-in for OkGo's base request (not served on Maven Central).
package com.lzy.okgo.request.base;

public abstract class Request<T> {
    protected final String url;
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    public void t(Object tag) {
        this.tag = tag;
    }
}
