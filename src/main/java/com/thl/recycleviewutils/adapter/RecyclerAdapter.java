/*
 * Drives a RecyclerView from a list of data holders, each of which supplies its own view type,
 * view creation and binding. The adapter owns its own list and copies into it, so callers change
 * rows through the setters, which send the matching notify call.
 */
package com.thl.recycleviewutils.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.thl.recycleviewutils.RecyclerDataHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over RecyclerDataHolders: each holder's getType() is its view type, and the holder
 * makes and binds its own view.
 */
public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context mContext;
    protected final List<RecyclerDataHolder> dataHolders = new ArrayList<>();

    public RecyclerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A null list empties the adapter; otherwise the holder references are copied into the
     * adapter's own list.
     */
    public void setDataHolders(List<? extends RecyclerDataHolder> holders) {
        dataHolders.clear();
        if (holders != null) {
            dataHolders.addAll(holders);
        }
        notifyDataSetChanged();
    }

    public void addDataHolder(RecyclerDataHolder holder) {
        dataHolders.add(holder);
        // Notifies the new last index, for example 2 after adding to a list of two.
        notifyItemInserted(dataHolders.size() - 1);
    }

    public void clearDataHolder() {
        dataHolders.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return dataHolders.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Creation goes to the first holder whose type matches, for example index 1 for types [0,
        // 1, 0] and viewType 1, so all holders of one type must create compatible views. No match
        // throws.
        for (RecyclerDataHolder holder : dataHolders) {
            if (holder.getType() == viewType) {
                return holder.onCreateViewHolder(mContext, parent, viewType);
            }
        }
        throw new IllegalStateException("no holder of view type " + viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The raw holder type makes this call unchecked; each holder binds its own data.
        RecyclerDataHolder dataHolder = dataHolders.get(position);
        dataHolder.onBindViewHolder(mContext, position, holder, dataHolder.getData());
    }

    @Override
    public int getItemCount() {
        return dataHolders.size();
    }
}
