/*
 * Binds a FileBean to a file row inflated from item_file: a thumbnail or type icon, name, date,
 * size and an optional selection indicator, with no options button. The picture comes from the
 * numeric file type and, for type 1, from substrings of the MIME type. The selection display
 * follows the holder state, and selected rows are reported to the item callback on each bind. Taps
 * on the indicator and on the whole row both reach onItemClick, told apart by the view id or -1.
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

public class FilesDataHolder extends RecyclerDataHolder<FileBean> {
    /**
     * When true, the selection indicator is shown and selected rows are reported. It is fixed by
     * the constructor.
     */
    boolean isCheck;

    public FilesDataHolder(FileBean data, boolean isCheck) {
        super(data);
        this.isCheck = isCheck;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new FileViewHolder(createView(context, parent, R.layout.item_file));
    }

    @Override
    public void onBindViewHolder(Context context, int position, RecyclerView.ViewHolder holder, FileBean data) {
        FileViewHolder viewHolder = (FileViewHolder) holder;
        viewHolder.tvFileName.setText(data.getFileName());
        viewHolder.tvFileTime.setText(getFileTimeStr(data.getFileTime()));
        viewHolder.tv_file_size.setText(data.getFileSizeStr());

        // The video overlay is reset because recycled views may come from a video row. Only type 2
        // shows it again.
        viewHolder.iv_video.setVisibility(View.GONE);

        if (data.getFileType() == 0) {
            // Type 0 loads the file path through Glide at a 100x100 target size.
            Glide.with(context).load(data.getFilePath()).apply(new RequestOptions().override(100, 100)).into(viewHolder.ivFilePic);
        } else if (data.getFileType() == 1) {
            // The MIME substrings are tested in order and the first match wins. For example
            // "text/plain" does not contain "txt", so it falls through to the unknown-type icon. A
            // null or empty MIME type also gets that icon.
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
            // Type 2 loads a frame from a file Uri built from the path, then shows the video
            // overlay on top of it.
            Glide.with(context).load(Uri.fromFile(new File(data.getFilePath()))).into(viewHolder.ivFilePic);
            viewHolder.iv_video.setVisibility(View.VISIBLE);
        } else if (data.getFileType() == 3) {
            viewHolder.ivFilePic.setImageResource(R.mipmap.icon_suolue_yinyue);
        } else if (data.getFileType() == 4) {
            viewHolder.ivFilePic.setImageResource(R.mipmap.icon_suolue_yasuobao);
        } else if (data.getFileType() == 7) {
            // File types other than 0, 1, 2, 3, 4 and 7 set no image here.
            viewHolder.ivFilePic.setImageResource(R.mipmap.icon_suolue_wenjian);
        }


        // The indicator's visibility depends on isCheck. Its image depends on the holder state.
        if (isCheck) {
            viewHolder.iv_select_status.setVisibility(View.VISIBLE);
            // holder state 1 means the item is selected
            if (getHolderState() == 1) {
                // This runs on every bind of a selected row, so the callback must tolerate
                // repeated reports for the same item.
                itemCallBack.onItemCheck(viewHolder.getLayoutPosition(), data, true);
                viewHolder.iv_select_status.setImageResource(R.mipmap.icon_choose_pre);
            } else {
                viewHolder.iv_select_status.setImageResource(R.mipmap.icon_choose);
            }
        } else {
            viewHolder.iv_select_status.setVisibility(View.GONE);
        }

        // Passes the indicator's own view id so the callback can tell an indicator tap from a row
        // tap, which sends -1.
        viewHolder.iv_select_status.setOnClickListener(v -> itemCallBack.onItemClick(viewHolder.getLayoutPosition(), data, v.getId()));

        viewHolder.itemView.setOnClickListener(v -> itemCallBack.onItemClick(viewHolder.getLayoutPosition(), data, -1));
    }

    public String getFileTimeStr(long time) {
        // Formats epoch milliseconds as year, month and day with Chinese unit characters in the
        // default time zone. For example, 0 gives 1970年01月01日 under UTC.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        return dateFormat.format(new Date(time));

    }

    @Override
    public int getType() {
        // View type 11 keys this layout in the adapter.
        return 11;
    }

    /**
     * Looks up the child views once per inflated row so binds reuse them.
     */
    public static class FileViewHolder extends RecyclerViewHolder {

        private ImageView iv_select_status;
        private ImageView ivFilePic;
        private TextView tvFileName;
        private TextView tvFileTime;
        private TextView tv_file_size;
        private ImageView iv_video;

        public FileViewHolder(View view) {
            super(view);

            iv_video = view.findViewById(R.id.iv_video);
            iv_select_status = view.findViewById(R.id.iv_select_status);
            ivFilePic = view.findViewById(R.id.iv_file_pic);
            tvFileName = view.findViewById(R.id.tv_file_name);
            tvFileTime = view.findViewById(R.id.tv_file_time);
            tv_file_size = view.findViewById(R.id.tv_file_size);
        }
    }
}
