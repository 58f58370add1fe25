/*
 * Callbacks for a version list screen: a populated list, an empty state, or an error message.
 */
package com.belsario.newxjjc.contract;

import com.jess.arms.mvp.IView;
import com.belsario.newxjjc.mvp.model.entity.ZfVersionInfo;

import java.util.List;

public interface VersionIntroduceView extends IView {
    void showVersionList(List<ZfVersionInfo> list);

    void showEmpty();

    void showVersionListError(String errorMsg);
}
