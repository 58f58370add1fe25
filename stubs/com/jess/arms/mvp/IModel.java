// Stand-in for MVPArms' model contract (not served on Maven Central).
package com.jess.arms.mvp;

public interface IModel {
    void onDestroy();
}
