/*
 * Callbacks that report a version check result as ZfVersionInfo or as an error message.
 */
package com.belsario.newxjjc.contract;

import com.jess.arms.mvp.IView;
import com.belsario.newxjjc.mvp.model.entity.ZfVersionInfo;

public interface VersionCheckView extends IView {
    void showVersionInfo(ZfVersionInfo info);

    void showVersionError(String msg);
}
