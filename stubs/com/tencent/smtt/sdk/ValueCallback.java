// Stand-in for the X5 web renderer's ValueCallback (not served on Maven Central): the system one.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
