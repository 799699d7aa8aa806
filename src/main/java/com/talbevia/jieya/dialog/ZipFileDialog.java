/*
 * Bottom action sheet for one archive entry, offering unzip, rename, share and cancel. Unzip is
 * delegated to the listener. Rename opens EditNameDialog, renames the file on disk and updates it
 * through FileHelper.updateTwoFile; on success it saves the new path into the FileBean record and
 * asks the listener to refresh. Share opens ShareDialog with the file's path, and the sheet
 * dismisses itself after any choice.
 */
package com.talbevia.jieya.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.talbevia.jieya.R;
import com.thl.zipframe.bean.FileBean;
import com.thl.zipframe.utils.FileHelper;

import java.io.File;
import java.util.Objects;

public class ZipFileDialog extends Dialog implements View.OnClickListener {

    Activity mActivity;
    FileBean fileBean;
    String folderPath;
    OnZipFileListener listener;

    public ZipFileDialog(Activity mActivity, FileBean bean, OnZipFileListener listener) {
        super(mActivity);
        this.mActivity = mActivity;
        fileBean = bean;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_file_zip);

        findViewById(R.id.tv_unzip).setOnClickListener(this);
        findViewById(R.id.tv_rename).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        Objects.requireNonNull(getWindow()).setGravity(Gravity.BOTTOM);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        Objects.requireNonNull(getWindow()).setWindowAnimations(R.style.BottomDialog_Animation);
        getWindow().setAttributes(p);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {

            case R.id.tv_unzip:
                listener.onUnZip();
                break;
            case R.id.tv_rename:

                // The edit dialog's callback value is treated as the full new path: it becomes the
                // target File directly and later the stored path.
                new EditNameDialog(mActivity).setFilePath(fileBean.getFilePath()).setListener(filename -> {
                    File file = new File(fileBean.getFilePath());
                    File newFile = new File(filename);
                    // renameTo reports failure by returning false rather than throwing, so a
                    // failed rename shows a toast and leaves the record untouched.
                    if (!file.renameTo(newFile)) {
                        Toast.makeText(mActivity, "重命名失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    FileHelper.updateTwoFile(mActivity, fileBean.getFilePath(), filename, new FileHelper.OnFileHelperListener() {
                        @Override
                        public void onSuccess() {
                            fileBean.setFilePath(filename);
                            // The stored record changes only after both the on-disk rename and
                            // FileHelper's update succeed; it is saved under its own id.
                            fileBean.update(fileBean.getId());
                            listener.onReNameRefresh();
                        }
                    });

                }).show();
                break;
            case R.id.tv_share:
                new ShareDialog(mActivity).setFilePath(fileBean.getFilePath()).show();
                break;
            case R.id.tv_cancel:
                break;
        }
        // Runs straight after any child dialog is shown, so the rename or share dialog stays up
        // while this sheet closes.
        dismiss();
    }

    public interface OnZipFileListener {

        void onUnZip();

        void onReNameRefresh();
    }
}
