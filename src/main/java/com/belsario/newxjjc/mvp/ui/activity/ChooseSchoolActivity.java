/*
 * Lists the schools of the city passed in the cityId extra. When one is tapped, its settings are
 * passed to RxSPTool.g and the app restarts at SplashActivity. initView reads the int extra, turns
 * it into a string and calls querySchools. showSchools and showSchoolError are the view callbacks
 * for that request, and a null or empty list is routed to the error hint. choose clears the task
 * and finishes, so the picker does not stay on the back stack.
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
import com.belsario.newxjjc.contract.ChooseSchoolView;
import com.belsario.newxjjc.mvp.model.ChooseSchoolModel_Factory;
import com.belsario.newxjjc.mvp.model.entity.SchoolEntity;
import com.belsario.newxjjc.mvp.presenter.ChooseSchoolPresenter;
import com.belsario.newxjjc.mvp.presenter.ChooseSchoolPresenterFactory;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.vondear.rxtool.RxSPTool;

import java.util.ArrayList;
import java.util.List;

public class ChooseSchoolActivity extends com.jess.arms.base.b_2<ChooseSchoolPresenter> implements ChooseSchoolView {
    private ListView mLvSchool;
    private TextView mTvHint;

    @Override
    public void setupActivityComponent(@android.support.annotation.NonNull com.jess.arms.di.component.AppComponent appComponent) {
        e = ChooseSchoolPresenterFactory.newInstance(() -> this,
                () -> ChooseSchoolModel_Factory.newInstance(appComponent::repositoryManager, appComponent::gson, appComponent::application),
                appComponent::rxErrorHandler, appComponent::application, appComponent::appManager, appComponent::imageLoader);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_choose_school;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mLvSchool = findViewById(R.id.lv_school);
        mTvHint = findViewById(R.id.tv_school_hint);
        // getIntExtra defaults to 0, so a missing extra results in querySchools("0") rather than a
        // failure.
        e.querySchools(String.valueOf(getIntent().getIntExtra("cityId", 0)));
    }

    @Override
    public void showSchools(final List<SchoolEntity> list) {
        // Null and empty lists both show the 暂无学校 hint and return before any adapter is set.
        if (list == null || list.isEmpty()) {
            showSchoolError("暂无学校");
            return;
        }
        List<String> names = new ArrayList<>();
        for (SchoolEntity school : list) {
            names.add(school.getSchoolName());
        }
        mLvSchool.setAdapter(new ArrayAdapter<>(this, R.layout.item_simple_text, names));
        // list is final and captured, so position maps to the SchoolEntity whose name was placed
        // at that row.
        mLvSchool.setOnItemClickListener((parent, view, position, id) -> choose(list.get(position)));
    }

    private void choose(SchoolEntity school) {
        // Each of the five RxSPTool.g calls runs before startActivity. They use the keys schoolId,
        // schoolPic, visitorUrl, homeUrl and customHome.
        RxSPTool.g(this, "schoolId", school.getSchoolId());
        RxSPTool.g(this, "schoolPic", school.getSchoolPic());
        RxSPTool.g(this, "visitorUrl", school.getVisitorUrl());
        RxSPTool.g(this, "homeUrl", school.getHomeUrl());
        RxSPTool.g(this, "customHome", school.getCustomHome());
        // NEW_TASK together with CLEAR_TASK removes every existing activity in the task, so back
        // from SplashActivity does not return to the pickers. chooseSchoolId carries the same id
        // as the schoolId key.
        startActivity(new Intent(this, SplashActivity.class).putExtra("chooseSchoolId", school.getSchoolId())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    public void showSchoolError(String message) {
        // Used both for server errors and for the empty-list case. Once made visible, the hint is
        // not hidden again in this activity.
        mTvHint.setText(message);
        mTvHint.setVisibility(View.VISIBLE);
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
