package com.belsario.newxjjc.contract;

import android.app.Activity;

import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.belsario.newxjjc.mvp.model.entity.SchoolEntity;

import java.util.List;

/**
 * Callbacks for a school list screen: it receives a list of SchoolEntity or an error message, and
 * exposes its Activity and RxPermissions instance to the caller.
 */
public interface ChooseSchoolView extends IView {

    void showSchools(List<SchoolEntity> list);

    void showSchoolError(String message);

    Activity getActivity();

    RxPermissions getRxPermissions();
}
