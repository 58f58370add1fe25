/*
 * Lists version notes. The VersionIntroducePresenter built in setupActivityComponent is asked in
 * initView to load them, and it reports back through the VersionIntroduceView methods. A non-empty
 * list replaces the RecyclerView adapter with one that shows each entry's version and content. An
 * empty list or an error instead shows text in the same tip view.
 */
package com.belsario.newxjjc.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsario.newxjjc.R;
import com.belsario.newxjjc.contract.VersionIntroduceView;
import com.belsario.newxjjc.mvp.model.VersionIntroduceModel;
import com.belsario.newxjjc.mvp.model.entity.ZfVersionInfo;
import com.belsario.newxjjc.mvp.presenter.VersionIntroducePresenter;
import com.belsario.newxjjc.mvp.presenter.VersionIntroducePresenterFactory;

import java.util.List;

public class VersionIntroduceActivity extends com.jess.arms.base.b_2<VersionIntroducePresenter> implements VersionIntroduceView {
    private RecyclerView mRvVersion;
    private TextView mTvEmpty;

    @Override
    public void setupActivityComponent(@android.support.annotation.NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // The factory receives suppliers for the model, this activity as the view, the error
        // handler, the application and the app manager. Its result is stored in e, which initView
        // then calls.
        e = VersionIntroducePresenterFactory.newInstance(() -> new VersionIntroduceModel(appComponent.repositoryManager()),
                () -> this, appComponent::rxErrorHandler, appComponent::application, appComponent::appManager);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_version_introduce;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        mRvVersion = findViewById(R.id.rv_version);
        mTvEmpty = findViewById(R.id.tv_version_empty);
        mRvVersion.setLayoutManager(new LinearLayoutManager(this));
        // Loading starts only after both views are found and the layout manager is set. As
        // BackendPresenterTest shows, the reply can call showVersionList or showEmpty.
        e.loadVersionIntroduce(com.vondear.rxtool.RxAppTool.d(this));
    }

    @Override
    public void showVersionList(final List<ZfVersionInfo> list) {
        // An empty list shows the "no version information" tip instead of an empty list view.
        if (list.isEmpty()) {
            showEmpty();
            return;
        }
        mTvEmpty.setVisibility(View.GONE);
        // A new adapter is built on each call. It captures list and reads that same list object on
        // every bind.
        mRvVersion.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // ViewHolder is abstract, hence the empty anonymous subclass. Each bind looks up
                // both text views again.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_version, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView.findViewById(R.id.tv_item_version)).setText(list.get(position).getCurrentVersion());
                ((TextView) holder.itemView.findViewById(R.id.tv_item_content)).setText(list.get(position).getContent());
            }

            @Override
            public int getItemCount() {
                return list.size();
            }
        });
    }

    @Override
    public void showEmpty() {
        showTip("暂无版本信息");
    }

    @Override
    public void showVersionListError(String errorMsg) {
        // A null message falls back to the generic "failed to get version information" text.
        showTip(errorMsg == null ? "获取版本信息失败" : errorMsg);
    }

    /**
     * Used by both the empty case and the error case: each writes into tv_version_empty and makes
     * it visible.
     */
    private void showTip(String text) {
        mTvEmpty.setText(text);
        mTvEmpty.setVisibility(View.VISIBLE);
    }
}
