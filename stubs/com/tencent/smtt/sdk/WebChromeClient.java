// Stand-in for the X5 web renderer's WebChromeClient (not served on Maven Central): the system one.
package com.tencent.smtt.sdk;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
