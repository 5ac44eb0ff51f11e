/*
 * Shows AdWrapper rows in a RecyclerView. addAll appends to one growing list, onCreateViewHolder
 * inflates item_ad, and onBindViewHolder passes each row's wrapper to its AdViewHolder.
 */
package com.sydelia.wifix.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sydelia.wifix.R;
import com.sydelia.wifix.data.bean.AdWrapper;

import java.util.ArrayList;
import java.util.List;

public class AdListAdapter extends RecyclerView.Adapter<AdViewHolder> {
    private final List<AdWrapper> ads = new ArrayList<>();

    /**
     * Appends rather than replaces, then redraws every row.
     */
    public void addAll(List<AdWrapper> list) {
        ads.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public AdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // attachToRoot is false because the RecyclerView attaches the view itself.
        return new AdViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_ad, parent, false));
    }

    @Override
    public void onBindViewHolder(AdViewHolder holder, int position) {
        holder.bindItem(ads.get(position));
        holder.bind(ads.get(position));
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }
}
