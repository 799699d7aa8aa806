/*
 * Marks only the row at the given position with state 1 and sets every other row to 0.
 */
package com.thl.recycleviewutils.adapter;

import android.content.Context;

/**
 * RecyclerAdapter with exactly one chosen row (holder state 1).
 */
public class RecyclerRadioAdapter extends RecyclerAdapter {

    public RecyclerRadioAdapter(Context context) {
        super(context);
    }

    public void selectPosition(int position) {
        for (int i = 0; i < dataHolders.size(); i++) {
            // A position outside the list, such as -1, leaves every row at 0.
            dataHolders.get(i).setHolderState(i == position ? 1 : 0);
        }
        notifyDataSetChanged();
    }
}
