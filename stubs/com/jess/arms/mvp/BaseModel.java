// Stand-in for MVPArms' base model (not served on Maven Central).
package com.jess.arms.mvp;

import com.jess.arms.b.g;

public class BaseModel implements IModel {
    protected g mRepositoryManager;

    public BaseModel(g repositoryManager) {
        this.mRepositoryManager = repositoryManager;
    }

    @Override
    public void onDestroy() {
        mRepositoryManager = null;
    }
}
