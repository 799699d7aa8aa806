/*
 * Binds one installed-application record to a row inflated from item_application, showing its
 * name, formatted size and icon. Taps on the row's cancel button go to the shared item callback.
 * The RecyclerDataHolder base drives the calls: onCreateViewHolder inflates the row once per view,
 * onBindViewHolder fills it for each record, and getType supplies the view-type key.
 */
package com.talbevia.jieya.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talbevia.jieya.R;
import com.thl.recycleviewutils.RecyclerDataHolder;
import com.thl.recycleviewutils.RecyclerViewHolder;
import com.thl.utils.FileUtil;
import com.thl.utils.PackageUtil;

public class ApplicationDataHolder extends RecyclerDataHolder<PackageUtil.ApplicationInfo> {

    public ApplicationDataHolder(PackageUtil.ApplicationInfo data) {
        super(data);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new FileViewHolder(createView(context, parent, R.layout.item_application));
    }

    @Override
    public void onBindViewHolder(Context context, int position, RecyclerView.ViewHolder holder, PackageUtil.ApplicationInfo data) {
        FileViewHolder viewHolder = (FileViewHolder) holder;
        viewHolder.tvAppName.setText(data.getAppName());
        // The raw size value from getAppSize goes through FileUtil.getFileSize to become display
        // text.
        viewHolder.tvAppSize.setText(FileUtil.getFileSize(data.getAppSize()));
        viewHolder.ivAppIcon.setImageDrawable(data.getImage());
        // The position is read when the click happens, through getLayoutPosition, so it matches
        // the row's current place after items move. -1 is passed as the view-id argument.
        viewHolder.btCancel.setOnClickListener(v -> itemCallBack.onItemClick(viewHolder.getLayoutPosition(),data,-1));
    }

    @Override
    public int getType() {
        // View type 1 keeps these rows apart from the other holders' view types.
        return 1;
    }

    public static class FileViewHolder extends RecyclerViewHolder{
        ImageView ivAppIcon;
        TextView tvAppName;
        TextView tvAppSize;
        Button btCancel;

        public FileViewHolder(View view) {
            super(view);
            ivAppIcon = view.findViewById(R.id.iv_app_icon);
            tvAppName = view.findViewById(R.id.tv_app_name);
            tvAppSize = view.findViewById(R.id.tv_app_size);
            btCancel = view.findViewById(R.id.bt_cancel);
        }
    }
}
