/*
 * Lets the user walk the folder tree and moves the files passed in the intent into the folder on
 * screen. initData lists only subfolders of currentPath, leaving out any folder that is itself
 * being moved; tapping one descends, back climbs. The confirm button runs move, which renames each
 * file into currentPath, then updates each moved pair through FileHelper.updateTwoFile and
 * finishes with RESULT_OK once every callback has come back.
 */
package com.talbevia.jieya.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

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
import com.thl.zipframe.utils.FileHelper;
import com.thl.zipframe.utils.FileScanner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks a folder (tap to enter, back to go up) and moves the chosen files into it; the result is
 * RESULT_OK so the list that started it reloads.
 */
public class FilesMoveActivity extends BaseAppActivity {

    TextView tv_current_location;
    RecyclerView recycler_view;
    RecyclerAdapter adapter;
    String currentPath;
    ArrayList<FileBean> fileBeans;
    /**
     * Count of updateTwoFile callbacks still outstanding; done runs when it reaches zero.
     */
    int pending;

    public static void openActivity(Activity activity, String startPath, ArrayList<FileBean> fileBeans) {
        Intent intent = new Intent(activity, FilesMoveActivity.class);
        intent.putExtra("key_common", startPath);
        intent.putExtra("key_bundle", fileBeans);
        // DocListActivity's onActivityResult checks only the result code.
        activity.startActivityForResult(intent, 4375);
    }

    @Override
    public void initializeView() {
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
        super.initPubTitleBar("移动到");
        tv_current_location = findViewById(R.id.tv_current_location);
        recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerAdapter(this);
        recycler_view.setAdapter(adapter);
        findViewById(R.id.bt_confirm).setOnClickListener(v -> move());
    }

    @Override
    protected void initParams(Intent intent) {
        currentPath = intent.getStringExtra("key_common");
        // An empty or missing start path begins at the external storage root, which is also where
        // back stops.
        if (TextUtils.isEmpty(currentPath))
            currentPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Must be non-null: isMoved and move iterate over it without a check.
        fileBeans = (ArrayList<FileBean>) intent.getSerializableExtra("key_bundle");
    }

    @Override
    public void initData() {
        tv_current_location.setText("位置：" + currentPath);
        List<RecyclerDataHolder> list = new ArrayList<>();
        // Only folders are listed, as they are the only possible destinations.
        File[] files = new File(currentPath).listFiles(File::isDirectory);
        if (files != null) {
            for (File f : files) {
                if (isMoved(f)) continue;
                FilesDataHolder holder = new FilesDataHolder(FileScanner.newFileBean(f.getAbsolutePath()), false);
                holder.setItemCallBack(new RecycleItemCallBack<FileBean>() {
                    @Override
                    public void onItemClick(int position, FileBean data, int viewId) {
                        currentPath = data.getFilePath();
                        initData();
                    }
                });
                list.add(holder);
            }
        }
        adapter.setDataHolders(list);
        findViewById(R.id.ll_no_content).setVisibility(list.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /** A folder being moved can't be entered, so nothing moves into itself. */
    private boolean isMoved(File dir) {
        // Both sides go through getAbsolutePath so the bean's path and the listed folder compare
        // in the same form.
        for (FileBean bean : fileBeans)
            if (new File(bean.getFilePath()).getAbsolutePath().equals(dir.getAbsolutePath())) return true;
        return false;
    }

    private void move() {
        List<String[]> moved = new ArrayList<>();
        int failed = 0;
        for (FileBean bean : fileBeans) {
            File source = new File(bean.getFilePath());
            File target = new File(currentPath, source.getName());
            // A file already in the chosen folder is skipped and counted neither as moved nor as
            // failed, so it leaves the success toast unchanged.
            if (target.getAbsolutePath().equals(source.getAbsolutePath())) continue;
            // An existing name in the destination is never overwritten; that file and any rename
            // that returns false count as failed, e.g. three files with one name clash give one
            // failure.
            if (target.exists() || !source.renameTo(target)) {
                failed++;
                continue;
            }
            moved.add(new String[]{source.getAbsolutePath(), target.getAbsolutePath()});
        }
        Toast.makeText(this, failed == 0 ? "移动成功" : failed + "个文件移动失败", Toast.LENGTH_SHORT).show();
        // Set before any update starts, so a callback that returns at once still counts down from
        // the full number.
        pending = moved.size();
        if (pending == 0) {
            // Nothing moved (all skipped or failed) still finishes with RESULT_OK.
            done();
            return;
        }
        for (String[] paths : moved) {
            FileHelper.updateTwoFile(this, paths[0], paths[1], () -> {
                // Finishes after the last moved pair has been updated, e.g. two moves need two
                // callbacks.
                if (--pending == 0) done();
            });
        }
    }

    private void done() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Climbs toward the external storage root, which may be above the start path; at the root
        // it leaves without setting RESULT_OK.
        if (TextUtils.equals(currentPath, Environment.getExternalStorageDirectory().getAbsolutePath())) {
            super.onBackPressed();
        } else {
            currentPath = new File(currentPath).getParent();
            initData();
        }
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_files_move;
    }
}
