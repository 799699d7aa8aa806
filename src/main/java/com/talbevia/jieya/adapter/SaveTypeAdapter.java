/*
 * Binds a list of SaveTypeBean entries to tiles that show an icon and a description. Each tile's
 * click maps its bean's SaveType to one of three activities. showBg decides two things: whether
 * the bean's background is drawn, and the isEditing flag passed on, which is always its opposite.
 */
package com.talbevia.jieya.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevia.jieya.R;
import com.talbevia.jieya.bean.SaveTypeBean;
import com.talbevia.jieya.ui.DocListActivity;
import com.talbevia.jieya.ui.FilesSingleActivity;
import com.talbevia.jieya.ui.TencentActivity;

import java.util.List;

/**
 * Category tiles. With showBg (home) the tiles carry their background and open the category for
 * browsing; without it (compress tab) they open it in edit mode, ready to pick files.
 */
public class SaveTypeAdapter extends RecyclerView.Adapter<SaveTypeAdapter.ViewHolder> {

    /**
     * The activity inflates the tiles and launches the target screens.
     */
    Activity activity;
    List<SaveTypeBean> list;
    /**
     * Fixed at construction; the same value drives the background and the edit mode.
     */
    boolean showBg;

    public SaveTypeAdapter(Activity activity, List<SaveTypeBean> list, boolean showBg) {
        this.activity = activity;
        this.list = list;
        this.showBg = showBg;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_save_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SaveTypeBean bean = list.get(position);
        holder.ivIcon.setImageResource(bean.getSaveIconId());
        holder.tvDesc.setText(bean.getSaveDesc());
        // A bgId of 0 means no background, so the view keeps its layout background.
        if (showBg && bean.getBgId() != 0) holder.itemView.setBackgroundResource(bean.getBgId());
        // The lambda captures this position's bean, so a click opens the type bound when the view
        // was last bound.
        holder.itemView.setOnClickListener(v -> open(bean.getSaveType()));
    }

    /** The same mapping as MenuFragment. */
    private void open(SaveTypeBean.SaveType type) {
        // Home tiles (showBg true) browse, and compress-tab tiles (showBg false) pick.
        boolean isEditing = !showBg;
        // FilesSingleActivity gets 0, 3 or 2 and TencentActivity gets 1 or 0, depending on the
        // enum value. A type not listed here does nothing on click.
        switch (type) {
            case WENDANG:
                DocListActivity.openActivity(activity, isEditing);
                break;
            case TUPIAN:
                FilesSingleActivity.openActivity(activity, 0, isEditing);
                break;
            case YINPING:
                FilesSingleActivity.openActivity(activity, 3, isEditing);
                break;
            case SHIPING:
                FilesSingleActivity.openActivity(activity, 2, isEditing);
                break;
            case WEIXINFILE:
                TencentActivity.openActivity(activity, 1, isEditing);
                break;
            case QQFILE:
                TencentActivity.openActivity(activity, 0, isEditing);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivIcon;
        TextView tvDesc;

        ViewHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvDesc = view.findViewById(R.id.tv_desc);
        }
    }
}
