/*
 * Shows the child cities of a root city entry and opens the school picker for the city tapped.
 * setupActivityComponent builds the presenter, and initView finds the list and hint views before
 * calling queryCities(0, 1). showCity and showHint are the view callbacks that draw the answer.
 * showCity turns the children into a plain-text list whose click passes the tapped city's id as
 * the cityId extra to ChooseSchoolActivity.
 */
package com.belsario.newxjjc.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belsario.newxjjc.R;
import com.belsario.newxjjc.contract.ChooseCityView;
import com.belsario.newxjjc.mvp.model.ChooseCityModel_Factory;
import com.belsario.newxjjc.mvp.model.entity.CityInfo;
import com.belsario.newxjjc.mvp.presenter.ChooseCityPresenter;
import com.belsario.newxjjc.mvp.presenter.ChooseCityPresenterFactory;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class ChooseCityActivity extends com.jess.arms.base.b_2<ChooseCityPresenter> implements ChooseCityView {
    private ListView mLvCity;
    private TextView mTvHint;

    @Override
    public void setupActivityComponent(@android.support.annotation.NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // The factory takes providers rather than instances, so the model lambda builds the model
        // from the component's repository manager, gson and application only when it is invoked.
        e = ChooseCityPresenterFactory.newInstance(
                () -> ChooseCityModel_Factory.newInstance(appComponent::repositoryManager, appComponent::gson, appComponent::application),
                () -> this, appComponent::rxErrorHandler, appComponent::imageLoader, appComponent::application, appComponent::appManager);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_choose_city;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mLvCity = findViewById(R.id.lv_city);
        mTvHint = findViewById(R.id.tv_city_hint);
        // Called after both findViewById lookups, so mLvCity and mTvHint are set before any
        // showCity or showHint can use them.
        e.queryCities(0, 1);
    }

    @Override
    public void showCity(CityInfo city) {
        // A null children list becomes empty, which shows an empty list instead of failing. cities
        // is final so the click listener reads the same list the adapter was built from.
        final List<CityInfo> cities = city.getChildren() == null ? new ArrayList<>() : city.getChildren();
        List<String> names = new ArrayList<>();
        for (CityInfo item : cities) {
            names.add(item.getName());
        }
        mLvCity.setAdapter(new ArrayAdapter<>(this, R.layout.item_simple_text, names));
        // position indexes cities directly because names was filled in the same order, one name
        // per city.
        mLvCity.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, ChooseSchoolActivity.class).putExtra("cityId", cities.get(position).getId())));
    }

    @Override
    public void showHint(String message) {
        mTvHint.setText(message);
        mTvHint.setVisibility(View.VISIBLE);
        // The message goes both into the visible hint view and into a toast.
        showToast(message);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public RxPermissions getRxPermissions() {
        return new RxPermissions(this);
    }
}
