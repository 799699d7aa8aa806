/*
 * Lets the user browse folders, starting from a path in the intent or the external storage root,
 * and returns one chosen folder to the caller through setResult. initData lists the contents of
 * defaultPath as FilesDataHolder rows. Tapping a folder row descends into it by reassigning
 * defaultPath and relisting, tapping its selection icon returns it and closes the page, and back
 * climbs to the parent folder.
 */
package com.talbevia.jieya.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FolderSelectActivity extends BaseAppActivity {
    Activity mActivity;
    TextView tv_current_location;
    RecyclerView recycler_view;
    RecyclerAdapter adapter;

    String defaultPath;


    /**
     * Starts the page for a result with request code 4374; the chosen folder comes back as a
     * FileBean under "key_bundle".
     */
    public static void openActivity(Activity activity,String selectPath){
        Intent intent = new Intent(activity, FolderSelectActivity.class);
        intent.putExtra("key_common", selectPath);
        activity.startActivityForResult(intent, 4374);
    }

    @Override
    public void initializeView() {
        StatusBarTransluteUtils.newInstance(this)
                .setStatusBarTransparent()
                .setTextBlack(true);

        mActivity = FolderSelectActivity.this;
        super.initPubTitleBar("文件管理");
        tv_current_location = findViewById(R.id.tv_current_location);
        recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerAdapter(this);
        recycler_view.setAdapter(adapter);
    }

    @Override
    protected void initParams(Intent intent) {
        defaultPath = intent.getStringExtra("key_common");
        // A null or empty path falls back to the external storage root.
        if (TextUtils.isEmpty(defaultPath))
            defaultPath  = Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    @Override
    public void initData() {
        tv_current_location.setText("位置："+defaultPath);
        File file = new File(defaultPath);
        // listFiles returns null when the path is not a readable directory, and that case shows
        // the empty view.
        File[] files = file.listFiles();
        List<RecyclerDataHolder> list = new ArrayList<>();
        if (files != null) {
            for (File f : files) {
                FileBean fileBean = FileScanner.newFileBean(f.getAbsolutePath());
                // Rows are built in selection mode so each one shows the icon used to pick a
                // folder.
                final FilesDataHolder dataHolder = new FilesDataHolder(fileBean,true);
                dataHolder.setItemCallBack(new RecycleItemCallBack<FileBean>() {
                    @Override
                    public void onItemClick(int position, FileBean data, int type) {
                        // Taps on plain files do nothing; only directories respond.
                        if (new File(data.getFilePath()).isDirectory()){
                            if (type == R.id.iv_select_status){
                                // The launching intent is reused to carry the result back to the
                                // caller.
                                Intent intent = getIntent();
                                intent.putExtra("key_bundle",data);
                                setResult(RESULT_OK,intent);
                                finish();
                            }else {
                                // Descends one level by relisting with the tapped folder as the
                                // current path.
                                defaultPath = data.getFilePath();
                                initData();
                            }
                        }
                    }
                });
                list.add(dataHolder);
            }
        }
        adapter.setDataHolders(list);
        findViewById(R.id.ll_no_content).setVisibility(!list.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back climbs one level per press. The page closes when the path string equals the storage
        // root exactly, or at the top of the file system.
        if (TextUtils.equals(defaultPath,Environment.getExternalStorageDirectory().getAbsolutePath())
                || new File(defaultPath).getParent() == null){
            super.onBackPressed();
        }else {
            File file = new File(defaultPath);
            defaultPath = file.getParent();
            initData();
        }
    }

    /**
     *
     * @return 布局页面
     */
    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_files_manager;
    }
}
