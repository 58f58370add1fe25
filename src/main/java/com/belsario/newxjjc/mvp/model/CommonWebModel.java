/*
 * A BaseModel built from the repository manager whose gson and application fields stay null until
 * their setters are called.
 */
package com.belsario.newxjjc.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.b.g;
import com.jess.arms.mvp.BaseModel;

public class CommonWebModel extends BaseModel {
    Gson gson;
    Application application;

    /**
     * Only the repository manager goes to BaseModel; the other two fields come from the setters.
     */
    public CommonWebModel(g repositoryManager) {
        super(repositoryManager);
    }

    public void setGson(Gson gson) {
        this.gson = gson;
    }

    public void setApplication(Application application) {
        this.application = application;
    }
}
