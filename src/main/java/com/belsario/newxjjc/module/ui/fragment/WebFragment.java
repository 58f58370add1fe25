/*
 * A Fragment that shows one library WebView. The view is created in onCreateView and destroyed in
 * onDestroyView. The page comes from the url field if loadUrl set it, else from the "url"
 * argument. A JavaScript bridge named "android" forwards badge and jump calls to optional
 * callbacks. Downloads open TbsFileOpenActivity, and file choosing is handed to a Callback when
 * one is set.
 */
package com.belsario.newxjjc.module.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebViewClient;

import com.belsario.newxjjc.mvp.ui.activity.TbsFileOpenActivity;
import com.belsario.newxjjc.utils.imp.BadgeUpdateCallback;
import com.belsario.newxjjc.utils.imp.JumpToServiceCallback;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class WebFragment extends Fragment {
    private WebView webView;
    private String url;
    private BadgeUpdateCallback badgeCallback;
    private JumpToServiceCallback jumpCallback;
    private Callback webCallback;

    /**
     * Stores only the url, under the "url" key that onCreateView reads.
     */
    public static WebFragment newInstance(String url, String title) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Setters may be called before or after the view exists; each callback is null-checked when it
     * fires.
     */
    public void setBadgeCallback(BadgeUpdateCallback badgeCallback) {
        this.badgeCallback = badgeCallback;
    }

    public void setJumpCallback(JumpToServiceCallback jumpCallback) {
        this.jumpCallback = jumpCallback;
    }

    public void setWebCallback(Callback webCallback) {
        this.webCallback = webCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(android.webkit.WebView view, android.webkit.ValueCallback<Uri[]> callback, FileChooserParams params) {
                if (webCallback == null) {
                    return false;
                }
                // The method reference adapts the platform ValueCallback to the library's
                // ValueCallback type the Callback expects.
                webCallback.onShowFileChooser(webView, callback::onReceiveValue, params);
                return true;
            }
        });
        // Pages reach the bridge as window.android, and only the methods annotated
        // @JavascriptInterface are callable.
        webView.addJavascriptInterface(new Bridge(), "android");
        // The file name is guessed from URL, Content-Disposition and MIME type; for example,
        // ".../report.pdf" with no disposition gives "report.pdf".
        webView.setDownloadListener((fileUrl, userAgent, disposition, mimeType, length) ->
                startActivity(new Intent(getContext(), TbsFileOpenActivity.class).putExtra("file_url", fileUrl)
                        .putExtra("file_name", URLUtil.guessFileName(fileUrl, disposition, mimeType))));
        // A URL given to loadUrl before the view existed wins over the argument, so it is the
        // first page shown.
        webView.loadUrl(url != null ? url : getArguments().getString("url"));
        return webView;
    }

    public void loadUrl(String url) {
        // Kept so that a later onCreateView reopens this URL instead of the argument.
        this.url = url;
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public void refresh() {
        if (webView != null) {
            webView.reload();
        }
    }

    /**
     * Running before the view exists or after it is destroyed does nothing.
     */
    public void openService(int index) {
        if (webView != null) {
            // With index 3 the script is "javascript:openService(3)". The null callback discards
            // the result.
            webView.evaluateJavascript("javascript:openService(" + index + ")", null);
        }
    }

    @Override
    public void onDestroyView() {
        webView.destroy();
        // Cleared so that loadUrl, refresh and openService become no-ops until the view is
        // recreated.
        webView = null;
        super.onDestroyView();
    }

    /**
     * Each bridge method drops the call when its callback is unset.
     */
    private class Bridge {
        @JavascriptInterface
        public void updateBadge(int count) {
            if (badgeCallback != null) {
                badgeCallback.updateBadge(count);
            }
        }

        @JavascriptInterface
        public void updateBadgeWithUrl(String url, int count) {
            if (badgeCallback != null) {
                badgeCallback.updateBadgeWithUrl(url, count);
            }
        }

        @JavascriptInterface
        public void jumpToService(int index) {
            if (jumpCallback != null) {
                jumpCallback.jumpToService(index);
            }
        }
    }

    /**
     * Implemented by the host. onShowFileChooser receives this fragment's WebView and the adapted
     * result callback.
     */
    public interface Callback {
        void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

        void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture);
    }
}
