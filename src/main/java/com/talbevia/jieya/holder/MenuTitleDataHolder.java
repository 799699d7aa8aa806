/*
 * Shows a menu entry from item_menu1 with an icon and a caption. The Integer data is a drawable
 * resource id used as the image source, and the caption is fixed at construction. Row taps go to
 * the item callback with the resource id as the item and -1 as the view id.
 */
package com.talbevia.jieya.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevia.jieya.R;
import com.thl.recycleviewutils.RecyclerDataHolder;
import com.thl.recycleviewutils.RecyclerViewHolder;

public class MenuTitleDataHolder extends RecyclerDataHolder<Integer> {
    /**
     * Caption bound into tvMenuTitle on every bind. If it is null, TextView shows empty text.
     */
    String title;
    public MenuTitleDataHolder(Integer data,String title) {
        super(data);
        this.title=title;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new FilterViewHolder(createView(context, parent, R.layout.item_menu1));
    }

    @Override
    public void onBindViewHolder(Context context, int position, RecyclerView.ViewHolder holder, Integer data) {
        FilterViewHolder viewHolder = (FilterViewHolder) holder;
        viewHolder.tvMenuTitle.setText(title);
        // Unlike a background, setImageResource lets the ImageView's scale type control how the
        // drawable is fitted.
        viewHolder.ivMenuImage.setImageResource(data);
        viewHolder.itemView.setOnClickListener(v -> itemCallBack.onItemClick(viewHolder.getLayoutPosition(), data, -1));
    }

    @Override
    public int getType() {
        // Returns 3, the same value MenuDataHolder returns, though the two inflate different
        // layouts.
        return 3;
    }

    public static class FilterViewHolder extends RecyclerViewHolder {
        ImageView ivMenuImage;
        TextView tvMenuTitle;


        public FilterViewHolder(View view) {
            super(view);
            ivMenuImage = view.findViewById(R.id.iv_menu_image);
            tvMenuTitle = view.findViewById(R.id.tv_menu_title);
        }
    }
}
