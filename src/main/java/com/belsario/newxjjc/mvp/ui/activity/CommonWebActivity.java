/*
 * Shows a page in a WebView that is created in code and added to the web_container frame. The
 * toolbar title comes from the web_tile extra and the address from webUrl, which subclasses can
 * override. JavaScript and DOM storage are enabled before anything loads. A null or empty address
 * leaves the view blank.
 */
package com.belsario.newxjjc.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.belsario.newxjjc.R;
import com.jess.arms.mvp.BasePresenter;
import com.tencent.smtt.sdk.WebView;

public class CommonWebActivity extends com.jess.arms.base.b_2<BasePresenter> {
    private WebView mWebView;

    @Override
    public void setupActivityComponent(@android.support.annotation.NonNull com.jess.arms.di.component.AppComponent appComponent) {
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_common_web;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        ((Toolbar) findViewById(R.id.web_toolbar)).setTitle(getIntent().getStringExtra("web_tile"));
        // Built here rather than inflated, so onDestroy has to destroy this same instance.
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        ((FrameLayout) findViewById(R.id.web_container)).addView(mWebView);
        String url = webUrl();
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string, and in either
        // case loadUrl is skipped.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    protected String webUrl() {
        return getIntent().getStringExtra("web_url");
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy runs.
        mWebView.destroy();
        super.onDestroy();
    }
}
