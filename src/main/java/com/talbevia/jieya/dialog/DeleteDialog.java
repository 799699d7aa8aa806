/*
 * Asks the user to confirm deleting one or more files. On confirm, it passes their paths and the
 * caller's listener to FileHelper.deleteMultiFile2. The caller chains setFileBeanList or
 * setFilePath and setListener before showing the dialog. Either button closes it, and Back or an
 * outside touch closes it without deleting.
 */
package com.talbevia.jieya.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.talbevia.jieya.R;
import com.thl.zipframe.bean.FileBean;
import com.thl.zipframe.utils.FileHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DeleteDialog extends Dialog implements View.OnClickListener {

    Activity activity;
    /**
     * Paths to delete. Each setter clears the list first, so the last setter called decides its
     * contents.
     */
    List<String> pathList = new ArrayList<>();
    FileHelper.OnFileHelperListener listener;

    public DeleteDialog(Activity context) {
        super(context);
        activity = context;
    }

    public DeleteDialog setFileBeanList(List<FileBean> list) {
        pathList.clear();
        // Only the path of each FileBean is kept; the rest of the bean is not used.
        for (FileBean item : list) {
            pathList.add(item.getFilePath());
        }
        return this;
    }

    public DeleteDialog setFilePath(String path) {
        pathList.clear();
        pathList.add(path);
        return this;
    }

    public DeleteDialog setListener(FileHelper.OnFileHelperListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete);
        findViewById(R.id.bt_cancel).setOnClickListener(this);
        findViewById(R.id.bt_confirm).setOnClickListener(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        Objects.requireNonNull(getWindow()).setGravity(Gravity.CENTER);

        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        Objects.requireNonNull(getWindow()).setWindowAnimations(R.style.BottomDialog_Animation);
        Objects.requireNonNull(getWindow()).setAttributes(attributes);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm:
                deleteMultiFile();
                break;
        }
        // Dismissed after the delete has been handed off, for both buttons.
        dismiss();
    }

    public void deleteMultiFile() {
        // With no paths, success is reported at once without calling FileHelper. setListener must
        // have been called first, since listener is used directly here.
        if (pathList.isEmpty()) {
            listener.onSuccess();
            return;
        }
        FileHelper.deleteMultiFile2(activity, pathList, listener);
    }

}
