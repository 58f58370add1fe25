/*
 * Callbacks a home-editing screen implements to report save outcomes: error, message, failure and
 * success strings, an integer progress value, and SaveEntity results.
 */
package com.belsario.newxjjc.contract;

import com.jess.arms.mvp.IView;
import com.belsario.newxjjc.mvp.model.entity.SaveEntity;

public interface HomeEditView extends IView {
    void showSaveError(String msg);

    void showSaveMessage(String msg);

    void showSaveFailure(String message);

    void showSaveSuccess(String msg);

    void setSaveProgress(int progress);

    void showSavedItem(SaveEntity saveEntity);

    void showSaveResult(SaveEntity saveEntity);
}
