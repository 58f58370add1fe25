/*
 * Lets the user choose and order home navigation entries and sends the choice to the server.
 * initView parses the navigateList JSON from RxSPTool.h into role and user lists and builds
 * allItems and chosen. The list shows each chosen item's 1-based position. A tap toggles an item,
 * a long press submits that one item, and Save submits chosen. On success, navigateList JSON is
 * rebuilt for RxSPTool.f and the activity finishes with RESULT_OK. setSaveProgress logs in again,
 * and showSaveSuccess repeats the pending submit.
 */
package com.belsario.newxjjc.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsario.newxjjc.R;
import com.belsario.newxjjc.contract.HomeEditView;
import com.belsario.newxjjc.mvp.model.HomeEditModel_Factory;
import com.belsario.newxjjc.mvp.model.entity.HomeEntity;
import com.belsario.newxjjc.mvp.model.entity.NavigateData;
import com.belsario.newxjjc.mvp.model.entity.SaveEntity;
import com.belsario.newxjjc.mvp.presenter.HomeEditPresenter;
import com.belsario.newxjjc.mvp.presenter.HomeEditPresenterFactory;
import com.belsario.newxjjc.utils.base64.Key;
import com.vondear.rxtool.RxSPTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeEditActivity extends com.jess.arms.base.b_2<HomeEditPresenter> implements HomeEditView {
    /**
     * Every entry shown, in display order: all role entries first, then each user entry whose id
     * matches none already present.
     */
    private final List<HomeEntity> allItems = new ArrayList<>();
    /**
     * The user's selection in chosen order. It holds the same objects as allItems, which lets
     * indexOf and remove find them.
     */
    private final List<HomeEntity> chosen = new ArrayList<>();
    private List<HomeEntity> roleNavigate;
    private List<HomeEntity> userNavigate;
    /**
     * Set by the last long press. showSavedItem appends it, and a retry after login resends it.
     */
    private HomeEntity pendingItem;
    /**
     * JSON of the last Save body, kept so it can be resent after login.
     */
    private String editJson;
    /**
     * In showSaveSuccess, 1 resends the whole edit and 2 resends the single item; any other value
     * resends nothing.
     */
    private int saveProgress;

    @Override
    public void setupActivityComponent(@android.support.annotation.NonNull com.jess.arms.di.component.AppComponent appComponent) {
        e = HomeEditPresenterFactory.newInstance(() -> HomeEditModel_Factory.newInstance(appComponent::repositoryManager),
                () -> this, appComponent::rxErrorHandler, appComponent::application, appComponent::appManager);
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_home_edit;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        NavigateData data = com.alibaba.fastjson.JSON.parseObject(RxSPTool.h(this, "navigateList"), NavigateData.class);
        // Null data, or a null list inside it, becomes an empty list, so the code below never
        // handles null lists.
        roleNavigate = data == null || data.getRoleNavigate() == null ? new ArrayList<>() : data.getRoleNavigate();
        userNavigate = data == null || data.getUserNavigate() == null ? new ArrayList<>() : data.getUserNavigate();
        allItems.addAll(roleNavigate);
        // Entries are merged by id. For example, role [A, B] and user [B, C] give allItems [A, B,
        // C] and chosen [B, C], where B is the role object. With no user entries, chosen copies
        // the role order.
        for (HomeEntity item : userNavigate.isEmpty() ? roleNavigate : userNavigate) {
            HomeEntity known = find(allItems, item.getId());
            if (known == null) {
                allItems.add(known = item);
            }
            chosen.add(known);
        }
        RecyclerView list = findViewById(R.id.rv_home_edit);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_edit, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                HomeEntity item = allItems.get(position);
                // order -1 shows no number; otherwise the position is shown 1-based, so the second
                // chosen item shows 2.
                int order = chosen.indexOf(item);
                ((TextView) holder.itemView.findViewById(R.id.tv_edit_name)).setText(item.getDhmc());
                ((TextView) holder.itemView.findViewById(R.id.tv_edit_order)).setText(order < 0 ? "" : String.valueOf(order + 1));
                holder.itemView.setOnClickListener(v -> {
                    // The position is read at click time rather than taken from the bind-time
                    // position, so the row is resolved after any rebind.
                    HomeEntity tapped = allItems.get(holder.getAdapterPosition());
                    // remove returns false when the item is not chosen, so the first tap appends
                    // it and a second tap drops it. notifyDataSetChanged then renumbers every row.
                    if (!chosen.remove(tapped)) {
                        chosen.add(tapped);
                    }
                    notifyDataSetChanged();
                });
                holder.itemView.setOnLongClickListener(v -> {
                    pendingItem = allItems.get(holder.getAdapterPosition());
                    // Sends only the pressed item as JSON with the userName value. Returning true
                    // consumes the long press.
                    e.submitEditItem(com.alibaba.fastjson.JSON.toJSON(pendingItem).toString(), RxSPTool.c(HomeEditActivity.this, "userName"));
                    return true;
                });
            }

            @Override
            public int getItemCount() {
                return allItems.size();
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            Map<String, Object> body = new HashMap<>();
            body.put("userName", RxSPTool.c(this, "userName"));
            // chosen is serialized in its current order, which is the order the numbers show.
            body.put("items", chosen);
            editJson = com.alibaba.fastjson.JSON.toJSON(body).toString();
            e.submitEdit(editJson);
        });
    }

    private static HomeEntity find(List<HomeEntity> items, String id) {
        for (HomeEntity item : items) {
            // An entry with a null id never matches, so every user entry with a null id is added
            // to allItems as new.
            if (item.getId() != null && item.getId().equals(id)) {
                return item;
            }
        }
        return null;
    }

    /**
     * roleNavigate is written back unchanged and only the user list is replaced. The result is set
     * before finish so the caller receives RESULT_OK.
     */
    private void saveAndFinish(List<HomeEntity> user) {
        Map<String, Object> navigate = new HashMap<>();
        navigate.put("roleNavigate", roleNavigate);
        navigate.put("userNavigate", user);
        RxSPTool.f(this, "navigateList", com.alibaba.fastjson.JSON.toJSON(navigate).toString());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showSaveResult(SaveEntity saveEntity) {
        // A full save replaces the user list with chosen.
        saveAndFinish(chosen);
    }

    @Override
    public void showSavedItem(SaveEntity saveEntity) {
        // Appends pendingItem to a copy of the loaded user list, not to chosen, so tap changes
        // made on this screen are not included.
        List<HomeEntity> user = new ArrayList<>(userNavigate);
        user.add(pendingItem);
        saveAndFinish(user);
    }

    @Override
    public void setSaveProgress(int progress) {
        saveProgress = progress;
        // Records which submit to repeat, then logs in with the userName value, the password
        // passed through Key.eCode, and the device id.
        e.login(RxSPTool.c(this, "userName"), Key.eCode(RxSPTool.c(this, "passWord")), SplashActivity.getDeviceId(this));
    }

    @Override
    public void showSaveSuccess(String token) {
        // The token is passed to RxSPTool.g under zjgsuToken before the repeated submit is sent.
        RxSPTool.g(this, "zjgsuToken", token);
        if (saveProgress == 1) {
            e.submitEdit(editJson);
        } else if (saveProgress == 2) {
            e.submitEditItem(com.alibaba.fastjson.JSON.toJSON(pendingItem).toString(), RxSPTool.c(this, "userName"));
        }
    }

    @Override
    public void showSaveFailure(String message) {
        showToast(message);
    }

    @Override
    public void showSaveError(String msg) {
        showToast(msg);
    }

    @Override
    public void showSaveMessage(String msg) {
        showToast(msg);
    }
}
