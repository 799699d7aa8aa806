/*
 * Shows one menu entry whose Integer data is a drawable resource id, set as the background of the
 * image in item_menu. Row taps go to the item callback with that id as the item.
 */
package com.talbevia.jieya.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevia.jieya.R;
import com.thl.recycleviewutils.RecyclerDataHolder;
import com.thl.recycleviewutils.RecyclerViewHolder;

public class MenuDataHolder extends RecyclerDataHolder<Integer> {

    public MenuDataHolder(Integer data) {
        super(data);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new FilterViewHolder(createView(context, parent, R.layout.item_menu));
    }

    @Override
    public void onBindViewHolder(Context context, int position, RecyclerView.ViewHolder holder, Integer data) {
        FilterViewHolder viewHolder = (FilterViewHolder) holder;
        // data must be a valid drawable resource id. It is applied as the background, so it is
        // stretched to the view's bounds.
        viewHolder.ivMenuImage.setBackgroundResource(data);
        // The whole row is the only click target, so -1 is passed as the view id.
        viewHolder.itemView.setOnClickListener(v -> itemCallBack.onItemClick(viewHolder.getLayoutPosition(), data, -1));
    }

    @Override
    public int getType() {
        // Same view type as MenuTitleDataHolder, which inflates a different layout.
        return 3;
    }

    public static class FilterViewHolder extends RecyclerViewHolder {
        /**
         * Found once per inflated view and reused on every bind.
         */
        ImageView ivMenuImage;

        public FilterViewHolder(View view) {
            super(view);
            ivMenuImage = view.findViewById(R.id.iv_menu_image);
        }
    }
}
