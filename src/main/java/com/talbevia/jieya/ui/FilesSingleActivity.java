/*
 * Lists one category of local files (images, documents, video, audio, archives or recent) queried
 * from MediaStore, and switches between a browsing mode and an editing mode with select-all and a
 * FileManagerView action bar. initParams picks the category and title from the intent. initData
 * gates loading on the stored "is_agreement" flag and on storage permissions, then loadData runs
 * the query from getCursorByTYpe and turns each non-empty row into a FilesDataHolder. isEditing
 * and selectAll are shared by the title bar, the row holders and the click handlers, so each mode
 * change calls onEditStatusChange and then initData to rebuild the rows.
 */
package com.talbevia.jieya.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevia.jieya.R;
import com.talbevia.jieya.ZipApplication;
import com.talbevia.jieya.custom.FileManagerView;
import com.talbevia.jieya.dialog.FileMenuDialog;
import com.talbevia.jieya.dialog.PayConfigDialog;
import com.talbevia.jieya.holder.FilesDataHolder;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.thl.recycleviewutils.RecycleItemCallBack;
import com.thl.recycleviewutils.RecyclerDataHolder;
import com.thl.recycleviewutils.adapter.RecyclerCheckAdapter;
import com.thl.zipframe.base.BaseAppActivity;
import com.thl.zipframe.bean.FileBean;
import com.thl.zipframe.utils.FileScanner;
import com.thl.zipframe.utils.ShareUtil;
import com.tino.daily_active.utils.DASPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 单文件夹展示
 */
public class FilesSingleActivity extends BaseAppActivity {
    Activity mActivity;
    TextView pub_title_menu_cancel;
    LinearLayout ll_no_content;
    RecyclerView recycler_view;
    RecyclerCheckAdapter adapter;
    FileManagerView fileManagerView;

    String title;
    /**
     * Category code from the intent: 0 images, 1 documents, 2 video, 3 audio, 4 archives, and any
     * other value recent; it picks both the title and the query.
     */
    int fileType;
    boolean isEditing;
    /**
     * Select-all toggle for the current edit session; true labels the menu "取消全选" and false labels
     * it "全选".
     */
    boolean selectAll;
    PayConfigDialog payDialog;
    /**
     * Created once in initializeView and reused for every row menu, with its bean replaced before
     * each show.
     */
    FileMenuDialog fileMenuDialog;

    /**
     * Puts the category code under "key_common" and the starting edit mode under "key_bundle", the
     * same keys initParams reads back.
     */
    public static void openActivity(Context context, int filesType, boolean isEditing) {
        Intent intent = new Intent(context, FilesSingleActivity.class);
        intent.putExtra("key_common", filesType);
        intent.putExtra("key_bundle", isEditing);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // The first press of the title menu enters edit mode; while editing, each further press
        // flips between selecting every row and clearing the selection.
        if (v.getId() == R.id.pub_title_menu) {
            if(!isEditing){
                isEditing = true;
                onEditStatusChange();
                // Reloads so every row holder is rebuilt with isEditing true and shows its
                // selection control.
                initData();
            }else{
                selectAll = !selectAll;
                if(selectAll) {
                    adapter.selectAll();
                }else {
                    adapter.clearAll();
                }
                // Relabels the menu so it offers the opposite action on the next press.
                super.initPubTitleBar(title,true,selectAll ? "取消全选" : "全选");
            }
        } else if (v.getId() == R.id.pub_title_menu_cancel) {
            // Cancel also resets selectAll, so the next edit session starts unselected with the
            // "全选" label.
            isEditing = false;
            selectAll = false;
            onEditStatusChange();
            initData();
        }
    }

    @Override
    public void initializeView() {
        StatusBarTransluteUtils.newInstance(this)
                .setStatusBarTransparent()
                .setTextBlack(true);

        mActivity = FilesSingleActivity.this;
        pub_title_menu_cancel = findViewById(R.id.pub_title_menu_cancel);
        pub_title_menu_cancel.setOnClickListener(this);
        fileManagerView = findViewById(R.id.fmv_file);
        recycler_view = findViewById(R.id.recycler_view);
        ll_no_content = findViewById(R.id.ll_no_content);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerCheckAdapter<>(this);
        recycler_view.setAdapter(adapter);

        //文件管理
        fileManagerView.setActivity(mActivity);
        // The manager bar reads the selection from the adapter at the moment it acts, so no
        // separate selection list has to be kept in sync.
        fileManagerView.setListener(new FileManagerView.OnFileManagerListener() {
            @Override
            public ArrayList<FileBean> getFileBeanList() {
                return (ArrayList<FileBean>) adapter.getSelectData();
            }

            @Override
            public void onZip(ArrayList<FileBean> fileBeans) {
                // Zipping goes through a PayConfigDialog, and ZipSettingActivity opens only from
                // its validation callback.
                payDialog = new PayConfigDialog(mActivity);
                payDialog.setListener(new PayConfigDialog.PayDialogListener() {
                    @Override
                    public void onPassValidation() {
                        ZipSettingActivity.openActivity(mActivity, fileBeans);
                    }
                }).show();
            }

            @Override
            public void onRefresh() {
                // Refresh reruns the full flag, permission and scan sequence rather than just
                // redrawing the list.
                initData();
            }

            @Override
            public void onShowMenu(FileBean fileBean) {
                fileMenuDialog.setFileBean(fileBean);
                fileMenuDialog.show();
            }
        });

        fileMenuDialog = new FileMenuDialog(mActivity);
        // A confirmed menu action triggers a rescan so the list reflects the file change.
        fileMenuDialog.setListener(new FileMenuDialog.OnFileMenuListener() {
            @Override
            public void onConfirm() {
                initData();
            }
        });
    }

    /**
     * Syncs the title bar label, the cancel button and the manager bar with isEditing; it does not
     * rebuild rows, so callers follow it with initData.
     */
    public void onEditStatusChange() {
        if (isEditing) {
            super.initPubTitleBar(title,true, selectAll ? "取消全选" : "全选");
            pub_title_menu_cancel.setVisibility(View.VISIBLE);
        } else {
            super.initPubTitleBar(title,true, "编辑");
            pub_title_menu_cancel.setVisibility(View.GONE);
        }
        fileManagerView.setVisibility(isEditing ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initParams(Intent intent) {
        // A missing extra falls back to 0, which shows images.
        fileType = intent.getIntExtra("key_common", 0);
        if(fileType == 0){
            title = "图片";
        }else if(fileType == 1){
            title = "文档";
        }else if(fileType == 2){
            title = "视频";
        }else if(fileType == 3){
            title = "音频";
        }else if(fileType == 4){
            title = "压缩包";
        }else{
            title = "最近";
        }
        // Applies the starting edit mode from the intent to the title bar and the manager bar.
        isEditing = intent.getBooleanExtra("key_bundle", false);
        onEditStatusChange();
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_files_list;
    }

    @Override
    public void initData() {
        // Nothing is loaded unless the stored "is_agreement" value is exactly 1; with the default
        // 0 the list is left as it is.
        int agreement = (int) DASPUtils.get(mActivity,"is_agreement",0);
        if(agreement == 1) {
            // On Android 11 and later all-files access is required first; without it the storage
            // request dialog for this package is shown instead of loading.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                boolean isManage = Environment.isExternalStorageManager();
                if (isManage) {
                    ZipApplication.checkPermission(mActivity, new ZipApplication.PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            loadData();
                        }
                    });
                } else {
                    showRequestStorageDialog("com.talbevia.jieya");
                }
            } else {
                // Older versions go straight to the runtime permission check, which calls loadData
                // once it is granted.
                ZipApplication.checkPermission(mActivity, new ZipApplication.PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        loadData();
                    }
                });
            }
        }
    }

    @Override
    public void continueRequestPermission() {
        super.continueRequestPermission();
        // After the base step, retries the runtime permission check and loads the list on success.
        ZipApplication.checkPermission(mActivity, new ZipApplication.PermissionListener() {
            @Override
            public void onPermissionGranted() {
                loadData();
            }
        });
    }

    private void loadData() {
        // The loading view is hidden on both exits of the posted Runnable: a null cursor and the
        // normal end.
        loadingView.showLoading("正在扫描本地文件..");
        // Posting queues the query behind the current main-thread message so the loading view can
        // appear first; the scan itself still runs on the main thread.
        recycler_view.post(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = getCursorByTYpe(fileType);
                if (cursor == null) {
                    loadingView.hideLoading();
                    return;
                }
                // Position after the last row so the reverse loop also visits the last one
                cursor.moveToPosition(cursor.getCount());
                List<RecyclerDataHolder> list = new ArrayList<>();
                while (cursor.moveToPrevious()) {
                    // dataIndex was set by getCursorByTYpe for this same cursor, so the two calls
                    // must stay paired.
                    FileBean fileBean = FileScanner.newFileBean(cursor.getString(dataIndex));
                    if (fileBean.getFileSize() == 0)//防止扫描到空文件
                        continue;
                    // The holder captures isEditing when it is built, which is why every mode
                    // change rebuilds the whole list.
                    final FilesDataHolder dataHolder = new FilesDataHolder(fileBean,isEditing);
                    dataHolder.setItemCallBack(new RecycleItemCallBack<FileBean>() {
                        @Override
                        public void onItemClick(int position, FileBean data, int type) {
                            // A tap on the selection icon toggles that row in the adapter; any
                            // other tap opens the file.
                            if (type == R.id.iv_select_status){
                                adapter.clickPosition(position);
                            }else{
                                // A bean file type of 4 goes through the pay dialog to
                                // UnZipSettingActivity; every other type is handed to
                                // ShareUtil.openFile by path.
                                if (data.getFileType() == 4){
                                    payDialog = new PayConfigDialog(mActivity);
                                    payDialog.setListener(new PayConfigDialog.PayDialogListener() {
                                        @Override
                                        public void onPassValidation() {
                                            UnZipSettingActivity.openActivity(mActivity, data);
                                        }
                                    }).show();
                                }else{
                                    ShareUtil.openFile(mActivity,data.getFilePath());
                                }
                            }
                        }
                    });
                    list.add(dataHolder);
                }
                cursor.close();
                // The empty view shows when no row survived the zero-size filter, even if the
                // cursor had rows.
                ll_no_content.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.setDataHolders(list);
                loadingView.hideLoading();
            }
        });
    }

    /**
     * Column index of the file path in the cursor last built by getCursorByTYpe; written there and
     * read by loadData.
     */
    private int dataIndex;

    /**
     * Builds an OR chain of MIME_TYPE placeholders plus a matching argument array for the category
     * and queries MediaStore. For example, if imgType held "jpeg" and "png", the image selection
     * becomes "mime_type=? or mime_type=? " with the arguments "image/jpeg" and "image/png".
     */
    public Cursor getCursorByTYpe(int fileType){
        Cursor cursor = null;
        StringBuffer buffer = new StringBuffer();
        if (fileType == 0){

            String[] selections = new String[FileScanner.imgType.size()];
            for (int i = 0; i < FileScanner.imgType.size(); i++) {
                // The last entry gets no trailing "or", so the selection ends on a complete term.
                if (i == FileScanner.imgType.size() - 1)
                    buffer.append(MediaStore.Images.Media.MIME_TYPE + "=? ");
                else
                    buffer.append(MediaStore.Images.Media.MIME_TYPE + "=? or ");
                selections[i] = "image/" + FileScanner.imgType.get(i);
            }
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, buffer.toString(), selections, MediaStore.Images.Media.DATE_MODIFIED);
            dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        }else if(fileType == 1){

            buffer.append(MediaStore.Files.FileColumns.MIME_TYPE + " like ? or ");
            buffer.append(MediaStore.Files.FileColumns.MIME_TYPE + " like ? ");
            // Documents use substring LIKE matches, so any MIME type containing "application" or
            // "text" qualifies, archive types included.
            String[] selections = new String[]{"%application%", "%text%" };
            // This category sorts by DATE_ADDED, while images, video, audio and archives sort by
            // DATE_MODIFIED.
            cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"), null, buffer.toString(), selections, MediaStore.Files.FileColumns.DATE_ADDED);
            dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
        }else if(fileType == 2){

            String[] selections = new String[FileScanner.videoType.size()];
            for (int i = 0; i < FileScanner.videoType.size(); i++) {
                if (i == FileScanner.videoType.size() - 1)
                    buffer.append(MediaStore.Video.Media.MIME_TYPE + "=? ");
                else
                    buffer.append(MediaStore.Video.Media.MIME_TYPE + "=? or ");
                selections[i] = "video/" + FileScanner.videoType.get(i);
            }
            cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, buffer.toString(), selections, MediaStore.Video.Media.DATE_MODIFIED);
            dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        }else if(fileType == 3){

            String[] selections = new String[FileScanner.voiceType.size()];
            for (int i = 0; i < FileScanner.voiceType.size(); i++) {
                if (i == FileScanner.voiceType.size() - 1)
                    buffer.append(MediaStore.Audio.Media.MIME_TYPE + "=? ");
                else
                    buffer.append(MediaStore.Audio.Media.MIME_TYPE + "=? or ");
                selections[i] = "audio/" + FileScanner.voiceType.get(i);
            }
            cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, buffer.toString(), selections, MediaStore.Audio.Media.DATE_MODIFIED);
            dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
        }else if(fileType == 4){
            String[] strings = new String[FileScanner.zipType.size()];
            for (int i = 0; i < FileScanner.zipType.size(); i++) {
                if(i == FileScanner.zipType.size() - 1)
                    buffer.append(MediaStore.Files.FileColumns.MIME_TYPE + " =? ");
                else
                    buffer.append(MediaStore.Files.FileColumns.MIME_TYPE + " = ? or ");
                // Archive types are matched as exact "application/" MIME types in the general
                // Files table.
                strings[i] = "application/" + FileScanner.zipType.get(i);
            }
            cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"), null, buffer.toString(), strings, MediaStore.Files.FileColumns.DATE_MODIFIED);
            dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
        }else{
            // Argument slots: 0 holds the date bound, 1 and 2 the LIKE patterns, then image,
            // video, audio and archive types in that order. With 2 image and 3 video types, for
            // example, video fills slots 5 to 7 and audio starts at slot 8.
            String[] strings = new String[3 + FileScanner.imgType.size() + FileScanner.videoType.size() + FileScanner.voiceType.size() + FileScanner.zipType.size()];
            buffer.append(MediaStore.Files.FileColumns.DATE_ADDED + " >?");
            // DATE_ADDED > 0 keeps only rows that have a recorded add date.
            strings[0] = "0";
            buffer.append("and ( ");
            buffer.append(MediaStore.Files.FileColumns.MIME_TYPE + " like ? or ");
            buffer.append(MediaStore.Files.FileColumns.MIME_TYPE + " like ? or ");
            strings[1] = "%application%";
            strings[2] = "%text%";

            for (int i = 0; i < FileScanner.imgType.size(); i++) {
                buffer.append(MediaStore.Images.Media.MIME_TYPE + "=? or ");
                strings[3 + i] = "image/" + FileScanner.imgType.get(i);
            }
            for (int i = 0; i < FileScanner.videoType.size(); i++) {
                buffer.append(MediaStore.Video.Media.MIME_TYPE + "=? or ");
                strings[3 + i + FileScanner.imgType.size()] = "video/" + FileScanner.videoType.get(i);
            }
            for (int i = 0; i < FileScanner.voiceType.size(); i++) {
                buffer.append(MediaStore.Video.Media.MIME_TYPE + "=? or ");
                strings[3 + i + FileScanner.imgType.size() + FileScanner.videoType.size()] = "audio/" + FileScanner.voiceType.get(i);
            }
            // Only this loop closes the parenthesis opened after the date clause, so it has to run
            // last, and every earlier loop ends each term with "or".
            for (int i = 0; i < FileScanner.zipType.size(); i++) {
                if(i == FileScanner.zipType.size() - 1)
                    buffer.append(MediaStore.Files.FileColumns.MIME_TYPE + " =? )");
                else
                    buffer.append(MediaStore.Files.FileColumns.MIME_TYPE + " = ? or ");
                strings[3 + i + FileScanner.imgType.size() + FileScanner.videoType.size() + FileScanner.voiceType.size()] = "application/" + FileScanner.zipType.get(i);
            }
            cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"), null, buffer.toString(), strings, MediaStore.Files.FileColumns.DATE_ADDED);
            dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
        }
        return cursor;
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode and reloads; only a back press outside edit mode closes the
        // page.
        if(isEditing){
            isEditing = false;
            // As with cancel, the next edit session starts with "全选".
            selectAll = false;
            onEditStatusChange();
            initData();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result from a screen this page launched triggers a full rescan.
        if(resultCode == Activity.RESULT_OK){
            initData();
        }
    }
}
