/*
 * Bottom-sheet menu for a single FileBean, set up by chained setters. show() refuses a null bean
 * with a toast. Otherwise it shows the dialog and then applies the detail and delete visibility
 * flags. A click on any item first dismisses the menu. Detail opens an alert with name, path, size
 * and date. Delete opens a DeleteDialog whose confirmation removes the saved record and then calls
 * onConfirm.
 */
package com.talbevia.jieya.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.talbevia.jieya.R;
import com.thl.zipframe.bean.FileBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Actions on one file: its details and, where the list allows it, delete (file and record).
 * onConfirm tells the list to reload after a delete.
 */
public class FileMenuDialog extends Dialog implements View.OnClickListener {

    private final Activity mActivity;
    private FileBean fileBean;
    /**
     * Delete is hidden unless the caller turns it on.
     */
    private boolean showDelete = false;
    private boolean showDetail = true;
    private OnFileMenuListener listener;

    public FileMenuDialog(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public FileMenuDialog setFileBean(FileBean fileBean) {
        this.fileBean = fileBean;
        return this;
    }

    public FileMenuDialog setShowDelete(boolean showDelete) {
        this.showDelete = showDelete;
        return this;
    }

    public FileMenuDialog setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
        return this;
    }

    public FileMenuDialog setListener(OnFileMenuListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void show() {
        // the edit bar hands null when not exactly one file is selected
        if (fileBean == null) {
            Toast.makeText(mActivity, "请选择一个需要操作的文件", Toast.LENGTH_SHORT).show();
            return;
        }
        // The visibility flags are applied after super.show(), because the views exist only once
        // onCreate has set the content.
        super.show();
        findViewById(R.id.tv_detail).setVisibility(showDetail ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_delete).setVisibility(showDelete ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_file_menu);
        // Cancel shares this listener and matches no branch, so it only dismisses.
        findViewById(R.id.tv_detail).setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);
        Objects.requireNonNull(getWindow()).setGravity(Gravity.BOTTOM);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        Objects.requireNonNull(getWindow()).setWindowAnimations(R.style.BottomDialog_Animation);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // A local copy, so the delete callback uses the bean chosen when the item was clicked.
        FileBean bean = fileBean;
        if (v.getId() == R.id.tv_detail) {
            // The date is the bean's file time in milliseconds, formatted with a Chinese
            // year-month-day pattern.
            String detail = "名称：" + bean.getFileName() + "\n路径：" + bean.getFilePath()
                    + "\n大小：" + bean.getFileSizeStr() + "\n时间："
                    + new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date(bean.getFileTime()));
            new AlertDialog.Builder(mActivity).setTitle("详情").setMessage(detail)
                    .setPositiveButton("确定", null).show();
        } else if (v.getId() == R.id.tv_delete) {
            // The record and the listener are handled only through DeleteDialog's confirmation
            // listener.
            new DeleteDialog(mActivity).setFilePath(bean.getFilePath()).setListener(() -> {
                // Only a bean that reports being saved is deleted from storage.
                if (bean.isSaved()) {
                    bean.delete();
                }
                if (listener != null) {
                    // Lets the list reload after the delete.
                    listener.onConfirm();
                }
            }).show();
        }
    }

    public interface OnFileMenuListener {
        void onConfirm();
    }
}
