// Stand-in for MVPArms' base presenter (not served on Maven Central): b = model, c = view.
package com.jess.arms.mvp;

public class BasePresenter<M extends IModel, V extends IView> {
    protected M b;
    protected V c;

    public BasePresenter(M model, V view) {
        this.b = model;
        this.c = view;
    }

    public void onDestroy() {
        if (b != null) {
            b.onDestroy();
        }
    }
}
