/*
 * Binds HomeEntity items to a RecyclerView as icon-and-name cells. Each icon is loaded with Glide,
 * and clicks are reported to an ItemCommonClickListener as adapter positions. The list is held by
 * reference, so its owner must call the notify methods after changing it.
 */
package com.belsario.newxjjc.mvp.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsario.newxjjc.R;
import com.belsario.newxjjc.mvp.model.entity.HomeEntity;
import com.belsario.newxjjc.utils.imp.ItemCommonClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class HomePopAdapter extends RecyclerView.Adapter<HomePopAdapter.Holder> {
    private final List<HomeEntity> items;
    private final ItemCommonClickListener listener;

    public HomePopAdapter(List<HomeEntity> items, ItemCommonClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_pop, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        HomeEntity item = items.get(position);
        holder.name.setText(item.getDhmc());
        // The launcher mipmap shows while the image at getTbdz loads.
        Glide.with(holder.icon).load(item.getTbdz()).apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)).into(holder.icon);
        // The position is read when the click happens, so it stays correct after items move.
        // During a removal it can be RecyclerView.NO_POSITION (-1), which reaches the listener
        // unchanged.
        holder.itemView.setOnClickListener(v -> listener.onItemCommonClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches both child views once per inflated row, so binds skip findViewById.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        Holder(View view) {
            super(view);
            icon = view.findViewById(R.id.iv_pop_icon);
            name = view.findViewById(R.id.tv_pop_name);
        }
    }
}
