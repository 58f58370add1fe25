// Stand-in for MVPArms' base activity (not served on Maven Central): a = log tag, e = presenter.
package com.jess.arms.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IView;

import org.simple.eventbus.EventBus;

public abstract class b_2<P extends BasePresenter> extends AppCompatActivity implements IView {
    protected final String a = getClass().getSimpleName();
    public P e;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivityComponent(((App) getApplication()).getAppComponent());
        int layout = getLayoutId(savedInstanceState);
        if (layout != 0) {
            setContentView(layout);
        }
        EventBus.getDefault().register(this);
        initView(savedInstanceState);
    }

    public abstract void setupActivityComponent(AppComponent appComponent);

    public abstract int getLayoutId(Bundle savedInstanceState);

    public abstract void initView(Bundle savedInstanceState);

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    public void showToast(String message) {
        com.vondear.rxtool.v.a_2.f(message);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (e != null) {
            // MVPArms also sets the presenter field to null after calling its onDestroy; this stub
            // leaves e set.
            e.onDestroy();
        }
        super.onDestroy();
    }
}
