// Stand-in for MVPArms' plain base activity (not served on Maven Central).
package com.jess.arms.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.mvp.IView;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements IView {
    public P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivityComponent(((App) getApplication()).getAppComponent());
        int layout = initView(savedInstanceState);
        if (layout != 0) {
            // MVPArms also binds ButterKnife views here and unbinds them in onDestroy; this stub
            // only sets the layout.
            setContentView(layout);
        }
        initData(savedInstanceState);
    }

    public abstract void setupActivityComponent(AppComponent appComponent);

    public abstract int initView(Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);

    public void E() {
    }

    public void t() {
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
