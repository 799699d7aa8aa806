/*
 * Binds a FileBean to a file row inflated from item_file_options: a thumbnail or type icon, name,
 * date, size, an optional selection indicator and an options button. onBindViewHolder picks the
 * picture from the bean's numeric file type and, for type 1, from substrings of its MIME type. It
 * then draws the selection state from the holder state and reports selected rows to the item
 * callback. The isCheck flag is fixed at construction and decides whether selection is shown at
 * all. Clicks on the indicator, the options button and the whole row all reach onItemClick, told
 * apart by view id or -1.
 */
package com.talbevia.jieya.holder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talbevia.jieya.R;
import com.thl.recycleviewutils.RecyclerDataHolder;
import com.thl.recycleviewutils.RecyclerViewHolder;
import com.thl.zipframe.bean.FileBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileOptionsDataHolder extends RecyclerDataHolder<FileBean> {
    /**
     * When true, rows show the selection indicator and report their checked state. It is set only
     * through the constructor.
     */
    boolean isCheck;

    public FileOptionsDataHolder(FileBean data, boolean isCheck) {
        super(data);
        this.isCheck = isCheck;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new FileViewHolder(createView(context, parent, R.layout.item_file_options));
    }

    @Override
    public void onBindViewHolder(Context context, int position, RecyclerView.ViewHolder holder, FileBean data) {
        FileViewHolder viewHolder = (FileViewHolder) holder;
        viewHolder.tvFileName.setText(data.getFileName());
        viewHolder.tvFileTime.setText(getFileTimeStr(data.getFileTime()));
        viewHolder.tv_file_size.setText(data.getFileSizeStr());

        // The overlay is hidden first because the view may be recycled from a video row. Only the
        // type 2 branch turns it back on.
        viewHolder.iv_video.setVisibility(View.GONE);
        // A thumbnail still loading for the row's last file must not replace a fixed icon.
        Glide.with(context).clear(viewHolder.ivFilePic);

        if (data.getFileType() == 0) {
            // Type 0 loads the file itself through Glide and decodes it at a 100x100 target size,
            // which keeps per-row memory small.
            Glide.with(context).load(data.getFilePath()).apply(new RequestOptions().override(100, 100)).into(viewHolder.ivFilePic);
        } else if (data.getFileType() == 1) {
            // Type 1 picks a document icon by substring tests on the MIME type, in this order, and
            // the first match wins. For example "application/pdf" gets the pdf icon. A null or
            // empty MIME type falls to the unknown-type icon.
            if (!TextUtils.isEmpty(data.getMimeType())) {
                if (data.getMimeType().contains("txt")) {
                    viewHolder.ivFilePic.setImageResource(R.mipmap.icon_suolue_txt);
                } else if (data.getMimeType().contains("pdf")) {
                    viewHolder.ivFilePic.setImageResource(R.mipmap.icon_suolue_pdf);
                } else if (data.getMimeType().contains("ppt")) {
                    viewHolder.ivFilePic.setImageResource(R.mipmap.icon_suolue_ppt);
                } else if (data.getMimeType().contains("xls") || data.getMimeType().contains("xlsx")) {
                    viewHolder.ivFilePic.setImageResource(R.mipmap.icon_suolue_excel);
                } else if (data.getMimeType().contains("doc") || data.getMimeType().contains("xdoc")) {
                    viewHolder.ivFilePic.setImageResource(R.mipmap.icon_suolue_word);
                } else {
                    viewHolder.ivFilePic.setImageResource(R.mipmap.icon_suolue_weizhi);
                }
            } else {
                viewHolder.ivFilePic.setImageResource(R.mipmap.icon_suolue_weizhi);
            }
        } else if (data.getFileType() == 2) {
            // Type 2 shows the video overlay over a frame that Glide loads from a file Uri built
            // from the path.
            viewHolder.iv_video.setVisibility(View.VISIBLE);
            Glide.with(context).load(Uri.fromFile(new File(data.getFilePath()))).into(viewHolder.ivFilePic);
        } else if (data.getFileType() == 3) {
            viewHolder.ivFilePic.setImageResource(R.mipmap.icon_suolue_yinyue);
        } else if (data.getFileType() == 4) {
            viewHolder.ivFilePic.setImageResource(R.mipmap.icon_suolue_yasuobao);
        } else if (data.getFileType() == 7) {
            // Any type value other than 0, 1, 2, 3, 4 or 7 sets no image in this method.
            viewHolder.ivFilePic.setImageResource(R.mipmap.icon_suolue_wenjian);
        }


        // isCheck controls only whether the indicator is visible. Whether the row counts as
        // selected comes from the holder state.
        if (isCheck) {
            viewHolder.iv_select_status.setVisibility(View.VISIBLE);
            // holder state 1 means the item is selected
            if (getHolderState() == 1) {
                // A selected row is reported again on every bind. The callback can therefore get
                // the same item several times as rows scroll back into view.
                itemCallBack.onItemCheck(viewHolder.getLayoutPosition(), data, true);
                viewHolder.iv_select_status.setImageResource(R.mipmap.icon_choose_pre);
            } else {
                viewHolder.iv_select_status.setImageResource(R.mipmap.icon_choose);
            }
        } else {
            viewHolder.iv_select_status.setVisibility(View.GONE);
        }


        // The indicator and the options button pass their own view ids so the callback can tell
        // which one was tapped. The whole row passes -1.
        viewHolder.iv_select_status.setOnClickListener(v -> itemCallBack.onItemClick(viewHolder.getLayoutPosition(), data, v.getId()));
        viewHolder.iv_options.setOnClickListener(v -> itemCallBack.onItemClick(viewHolder.getLayoutPosition(), data, v.getId()));
        viewHolder.itemView.setOnClickListener(v -> itemCallBack.onItemClick(viewHolder.getLayoutPosition(), data, -1));
    }

    public String getFileTimeStr(long time) {
        // Formats epoch milliseconds as year, month and day with Chinese unit characters, using
        // the default time zone. For example, 0 gives 1970年01月01日 under UTC.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        return dateFormat.format(new Date(time));

    }

    @Override
    public int getType() {
        // View type 2 selects this row layout.
        return 2;
    }

    /**
     * Looks up the row's child views once per inflated view, so each bind reuses them without
     * calling findViewById again.
     */
    public static class FileViewHolder extends RecyclerViewHolder {

        private ImageView iv_options;
        private ImageView iv_select_status;
        private ImageView ivFilePic;
        private TextView tvFileName;
        private TextView tvFileTime;
        private TextView tv_file_size;
        private ImageView iv_video;

        public FileViewHolder(View view) {
            super(view);

            iv_video = view.findViewById(R.id.iv_video);
            iv_options = view.findViewById(R.id.iv_options);
            iv_select_status = view.findViewById(R.id.iv_select_status);
            ivFilePic = view.findViewById(R.id.iv_file_pic);
            tvFileName = view.findViewById(R.id.tv_file_name);
            tvFileTime = view.findViewById(R.id.tv_file_time);
            tv_file_size = view.findViewById(R.id.tv_file_size);
        }
    }
}
