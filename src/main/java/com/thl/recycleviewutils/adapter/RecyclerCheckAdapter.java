/*
 * Adds multi-select on top of RecyclerAdapter by storing each row's checked state in its holder
 * and reading it back in list order.
 */
package com.thl.recycleviewutils.adapter;

import android.content.Context;

import com.thl.recycleviewutils.RecyclerDataHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerAdapter whose rows can be checked any number at a time (holder state 1 = checked).
 */
public class RecyclerCheckAdapter<T> extends RecyclerAdapter {

    public RecyclerCheckAdapter(Context context) {
        super(context);
    }

    /** Toggles the row at position. */
    public void clickPosition(int position) {
        // Out-of-range positions, such as -1 for a row no longer bound, are ignored.
        if (position < 0 || position >= dataHolders.size()) {
            return;
        }
        RecyclerDataHolder holder = dataHolders.get(position);
        // Any state other than 1 becomes 1, so toggling from an unset 0 checks the row.
        holder.setHolderState(holder.getHolderState() == 1 ? 0 : 1);
        notifyItemChanged(position);
    }

    public void selectAll() {
        setAll(1);
    }

    public void clearAll() {
        setAll(0);
    }

    private void setAll(int state) {
        for (RecyclerDataHolder holder : dataHolders) {
            holder.setHolderState(state);
        }
        // Every row may change, so the whole list is redrawn.
        notifyDataSetChanged();
    }

    /** The checked rows' data, in list order. */
    @SuppressWarnings("unchecked")
    public List<T> getSelectData() {
        ArrayList<T> list = new ArrayList<>();
        for (RecyclerDataHolder holder : dataHolders) {
            if (holder.getHolderState() == 1) {
                // Unchecked cast: every holder's data must be a T, or the caller meets a
                // ClassCastException when using the list.
                list.add((T) holder.getData());
            }
        }
        return list;
    }
}
