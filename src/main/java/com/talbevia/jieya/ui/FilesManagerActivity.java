/*
 * Browses the folder named by the launching intent and the folders below it. currentPath is the
 * one piece of shared state: initData lists it, a folder row moves it down a level and re-runs
 * initData, and back moves it to its parent until it equals rootPath again, then leaves. File rows
 * are opened with ShareUtil instead of being entered.
 */
package com.talbevia.jieya.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevia.jieya.R;
import com.talbevia.jieya.holder.FilesDataHolder;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.thl.recycleviewutils.RecycleItemCallBack;
import com.thl.recycleviewutils.RecyclerDataHolder;
import com.thl.recycleviewutils.adapter.RecyclerAdapter;
import com.thl.zipframe.base.BaseAppActivity;
import com.thl.zipframe.bean.FileBean;
import com.thl.zipframe.utils.FileScanner;
import com.thl.zipframe.utils.ShareUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Browses a folder (an unzip result): a folder row enters it, a file row opens it, back goes up
 * until the folder it was opened with.
 */
public class FilesManagerActivity extends BaseAppActivity {
    TextView tv_current_location;
    RecyclerAdapter adapter;
    /**
     * Back stops here by string comparison, so this must be an absolute path without a trailing
     * separator to match what getParent returns; for /sdcard/out/ the parent of /sdcard/out/a is
     * /sdcard/out, which would not match.
     */
    String rootPath;
    String currentPath;

    public static void openActivity(Activity activity, String folderPath) {
        Intent intent = new Intent(activity, FilesManagerActivity.class);
        intent.putExtra("key_common", folderPath);
        activity.startActivity(intent);
    }

    @Override
    public void initializeView() {
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
        super.initPubTitleBar("文件管理");
        tv_current_location = findViewById(R.id.tv_current_location);
        RecyclerView recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerAdapter(this);
        recycler_view.setAdapter(adapter);
    }

    @Override
    protected void initParams(Intent intent) {
        rootPath = intent.getStringExtra("key_common");
        currentPath = rootPath;
    }

    @Override
    public void initData() {
        tv_current_location.setText("位置：" + currentPath);
        // listFiles returns null when the path is not a readable folder; the list then stays empty
        // and the no-content view shows. Entries come in whatever order the file system gives,
        // unsorted.
        File[] files = new File(currentPath).listFiles();
        List<RecyclerDataHolder> list = new ArrayList<>();
        if (files != null) {
            for (File f : files) {
                FilesDataHolder dataHolder = new FilesDataHolder(FileScanner.newFileBean(f.getAbsolutePath()), false);
                dataHolder.setItemCallBack(new RecycleItemCallBack<FileBean>() {
                    @Override
                    public void onItemClick(int position, FileBean data, int viewId) {
                        // The file system is asked again at click time rather than trusting the
                        // listing.
                        if (new File(data.getFilePath()).isDirectory()) {
                            currentPath = data.getFilePath();
                            // Rebuilds the whole list for the new folder; the adapter's holders
                            // are replaced, not appended to.
                            initData();
                        } else {
                            ShareUtil.openFile(FilesManagerActivity.this, data.getFilePath());
                        }
                    }
                });
                list.add(dataHolder);
            }
        }
        adapter.setDataHolders(list);
        findViewById(R.id.ll_no_content).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (TextUtils.equals(currentPath, rootPath)) {
            super.onBackPressed();
        } else {
            // Only reached below rootPath, since navigation starts there and moves down one child
            // at a time.
            currentPath = new File(currentPath).getParent();
            initData();
        }
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_files_manager;
    }
}
