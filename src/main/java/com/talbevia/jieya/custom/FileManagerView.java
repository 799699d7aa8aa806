/*
 * Action bar that turns button taps into zip, delete, move, copy, rename, share and menu requests.
 * Each tap first asks the OnFileManagerListener for the current selection, so the host owns the
 * selection and this view holds only its latest copy. Menu works with any selection; every other
 * action needs at least one file, and rename, copy and share need exactly one. Delete, copy and
 * rename call onRefresh once FileHelper signals success. setListener and setActivity must be
 * called before any tap, as onClick uses both.
 */
package com.talbevia.jieya.custom;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.talbevia.jieya.R;
import com.talbevia.jieya.dialog.DeleteDialog;
import com.talbevia.jieya.dialog.EditNameDialog;
import com.talbevia.jieya.dialog.ShareDialog;
import com.talbevia.jieya.ui.FilesMoveActivity;
import com.thl.utils.FileUtil;
import com.thl.zipframe.bean.FileBean;
import com.thl.zipframe.utils.FileHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;

public class FileManagerView extends LinearLayout implements View.OnClickListener {

    OnFileManagerListener listener;
    Activity mActivity;
    ArrayList<FileBean> fileBeans;

    public FileManagerView(Context context) {
        this(context, null);
    }

    public FileManagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    private void initLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_file_manager, this, true);
        findViewById(R.id.ll_zip).setOnClickListener(this);
        findViewById(R.id.ll_menu).setOnClickListener(this);
        findViewById(R.id.ll_move).setOnClickListener(this);
        findViewById(R.id.ll_copy).setOnClickListener(this);
        findViewById(R.id.ll_delete).setOnClickListener(this);
        findViewById(R.id.ll_rename).setOnClickListener(this);
        findViewById(R.id.ll_share).setOnClickListener(this);

        if (fileBeans == null || fileBeans.isEmpty()) return;
        if (fileBeans.size() > 1) return;

        findViewById(R.id.ll_rename).setVisibility(fileBeans.get(0) == null ? GONE : VISIBLE);
        findViewById(R.id.ll_share).setVisibility(fileBeans.get(0) == null ||
                new File(fileBeans.get(0).getFilePath()).isDirectory() ? GONE : VISIBLE);
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void setListener(OnFileManagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        fileBeans = listener.getFileBeanList();
        // Menu is handled before the empty check: it gets the bean only when exactly one is
        // selected, and null for none or several, e.g. two selected files give onShowMenu(null).
        if (viewId == R.id.ll_menu) {
            if (null == fileBeans || fileBeans.isEmpty() || fileBeans.size() > 1) {
                listener.onShowMenu(null);
            } else {
                listener.onShowMenu(fileBeans.get(0));
            }
            return;
        }

        // All remaining actions need a selection; a null or empty list shows a prompt and stops
        // here.
        if (null == fileBeans || fileBeans.isEmpty()) {
            Toast.makeText(mActivity, "请选择文件", Toast.LENGTH_SHORT).show();
            return;
        }

        switch (viewId) {
            case R.id.ll_zip:
                // Logs the analytics event "compress1" before passing the whole selection to
                // onZip, so several files can be zipped at once.
                MobclickAgent.onEvent(mActivity, "compress1");
                listener.onZip(fileBeans);
                break;
            case R.id.ll_delete:
                // The dialog gets the whole selection; onRefresh runs only from onSuccess.
                new DeleteDialog(mActivity).setFileBeanList(fileBeans).setListener(new FileHelper.OnFileHelperListener() {
                    @Override
                    public void onSuccess() {
                        listener.onRefresh();
                    }
                }).show();
                break;
            case R.id.ll_move:
                // Move accepts several files and hands them to FilesMoveActivity with an empty
                // string as its second argument.
                FilesMoveActivity.openActivity(mActivity, "", fileBeans);
                break;
            case R.id.ll_rename:
                // Rename needs exactly one bean; with two selected the prompt is shown and nothing
                // is renamed.
                if (null == fileBeans || fileBeans.isEmpty() || fileBeans.size() > 1) {
                    Toast.makeText(mActivity, "请选择一个需要操作的文件", Toast.LENGTH_SHORT).show();
                    return;
                }
                doEditName(fileBeans.get(0));
                break;
            case R.id.ll_copy:
                // Empty lists were already rejected above, so after this size check get(0) has
                // exactly one element.
                if (fileBeans.size() > 1) {
                    Toast.makeText(mActivity, "仅支持单个文件复制", Toast.LENGTH_LONG).show();
                    return;
                }
                FileBean fileBean = fileBeans.get(0);
                // The dialog is prefilled with the name getFileNameWithOutSuffix gives for the
                // source plus a fixed copy suffix; the entered name and the source path then go to
                // the copy and to updateTwoFile.
                new EditNameDialog(mActivity).setTitle("复制").setFilePath(fileBean.getFilePath())
                        .setFileName(FileUtil.getFileNameWithOutSuffix(fileBean.getFilePath()) + "-副本")
                        .setListener(newFileName -> {
                            // If the copy throws, the user is told and onRefresh is not called.
                            try {
                                FileUtil.checkFileOrFolderByCopy(fileBean.getFilePath(), newFileName);
                                FileHelper.updateTwoFile(mActivity, fileBean.getFilePath(), newFileName, new FileHelper.OnFileHelperListener() {
                                    @Override
                                    public void onSuccess() {
                                        listener.onRefresh();
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(mActivity, "复制失败", Toast.LENGTH_SHORT).show();
                            }
                        }).show();
                break;
            case R.id.ll_share:
                if (null == fileBeans || fileBeans.isEmpty() || fileBeans.size() > 1) {
                    Toast.makeText(mActivity, "请选择一个需要操作的文件", Toast.LENGTH_SHORT).show();
                    return;
                }
                new ShareDialog(mActivity).setFilePath(fileBeans.get(0).getFilePath()).show();
                break;
        }
    }

    /**
     * Public so a host can rename a bean directly. The bean's path is changed and stored with
     * update(getId()) only after FileHelper reports success, then the list is refreshed.
     */
    public void doEditName(FileBean fileBean) {
        new EditNameDialog(mActivity).setFilePath(fileBean.getFilePath()).setListener(newFileName -> {
            // newFileName is used as a full path. The file is renamed on disk before updateTwoFile
            // is given the old and new paths; a failed rename changes nothing.
            if (!new File(fileBean.getFilePath()).renameTo(new File(newFileName))) {
                Toast.makeText(mActivity, "重命名失败", Toast.LENGTH_SHORT).show();
                return;
            }
            FileHelper.updateTwoFile(mActivity, fileBean.getFilePath(), newFileName, new FileHelper.OnFileHelperListener() {
                @Override
                public void onSuccess() {
                    // The path must be set before update so the stored record carries the new
                    // path; updateTwoFile was called earlier and so still got the old one.
                    fileBean.setFilePath(newFileName);
                    fileBean.update(fileBean.getId());
                    listener.onRefresh();
                }
            });
        }).show();
    }

    /**
     * Host side of the bar: getFileBeanList is polled on every tap and may return null or an empty
     * list for no selection; the other three receive the actions.
     */
    public interface OnFileManagerListener {
        void onZip(ArrayList<FileBean> fileBeanList);

        void onShowMenu(FileBean fileBean);

        void onRefresh();

        ArrayList<FileBean> getFileBeanList();
    }
}
