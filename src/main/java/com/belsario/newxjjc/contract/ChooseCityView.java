/*
 * Declares the callbacks a city-selection screen implements: showing a CityInfo result or a hint
 * message, and handing out its Activity and RxPermissions instance.
 */
package com.belsario.newxjjc.contract;

import android.app.Activity;

import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.belsario.newxjjc.mvp.model.entity.CityInfo;

public interface ChooseCityView extends IView {

    void showCity(CityInfo city);

    Activity getActivity();

    RxPermissions getRxPermissions();

    void showHint(String message);
}
