/*
 * Lists archive files so the user can pick one and unzip it. initData checks the agreement flag
 * and storage permission, then loadData builds one list of FilesDataHolder rows. Archives recorded
 * in the LitePal database whose files still exist come first, followed by archives found through a
 * MediaStore query from getCursorByTYpe. Tapping an archive opens ZipFileDialog: rename reloads
 * the list, and unzip passes through PayConfigDialog before UnZipSettingActivity opens.
 * getCursorByTYpe also sets dataIndex to the path column that loadData reads, so the query must
 * run before any row is read.
 */
package com.talbevia.jieya.ui;

import android.app.Activity;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevia.jieya.R;
import com.talbevia.jieya.ZipApplication;
import com.talbevia.jieya.custom.FileManagerView;
import com.talbevia.jieya.dialog.PayConfigDialog;
import com.talbevia.jieya.dialog.ZipFileDialog;
import com.talbevia.jieya.event.RefreshEvent;
import com.talbevia.jieya.holder.FilesDataHolder;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.thl.recycleviewutils.RecycleItemCallBack;
import com.thl.recycleviewutils.RecyclerDataHolder;
import com.thl.recycleviewutils.adapter.RecyclerAdapter;
import com.thl.zipframe.base.BaseAppActivity;
import com.thl.zipframe.bean.FileBean;
import com.thl.zipframe.utils.FileScanner;
import com.thl.zipframe.utils.ShareUtil;
import com.tino.daily_active.utils.DASPUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class ZipFileActivity extends BaseAppActivity {
    RecyclerView recycler_view;
    RecyclerAdapter adapter;
    FileManagerView fileManagerView;
    LinearLayout ll_no_content;
    /**
     * Category passed to getCursorByTYpe. It stays 4, so only the archive branch of that method
     * runs here, and the database filter in loadData uses the same value.
     */
    int fileType = 4;
    /**
     * Column index of the file path in the cursor most recently built by getCursorByTYpe; it is
     * valid only for that cursor.
     */
    private int dataIndex;
    Activity mActivity;
    /**
     * Created anew for each unzip request and kept in this field while shown.
     */
    PayConfigDialog payDialog;


    @Override
    public void initializeView() {
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
        mActivity = this;
        adapter = new RecyclerAdapter(this);
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            finish();
        });
        fileManagerView = findViewById(R.id.fmv_file);
        // The file-manager view is hidden; this screen uses only the recycler list and the
        // empty-state layout.
        fileManagerView.setVisibility(View.GONE);
        ll_no_content = findViewById(R.id.ll_no_content);
        recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(mActivity));
        recycler_view.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent refreshEvent) {
        // Only refresh events flagged for unzip deletion trigger a reload; other RefreshEvents are
        // ignored here.
        if (refreshEvent.isRefrshUnZipDelete()) {
            initData();
        }
    }

    @Override
    public void initData() {
        // Nothing loads until the stored is_agreement flag is 1. With the default of 0, the list
        // stays empty and no permission is requested.
        if ((int) DASPUtils.get(mActivity, "is_agreement", 0) == 1) {
            // On Android 11 and later, all-files access (Environment.isExternalStorageManager) is
            // required first. Without it, the request dialog is shown for this package instead of
            // loading.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                boolean externalStorageManager = Environment.isExternalStorageManager();
                if (externalStorageManager) {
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
        // After the base class's handling, runs the runtime permission check again and loads the
        // list once it is granted.
        super.continueRequestPermission();
        ZipApplication.checkPermission(mActivity, new ZipApplication.PermissionListener() {
            @Override
            public void onPermissionGranted() {
                loadData();
            }
        });
    }

    private void loadData() {
        // The loading view is shown first, and the scan is posted to recycler_view's message
        // queue. It therefore runs on the main thread in a later message, after the indicator has
        // been requested.
        loadingView.showLoading("正在扫描本地文件..");
        recycler_view.post(new Runnable() {
            @Override
            public void run() {
                //数据库拿数据
                List<RecyclerDataHolder> filsHolder = new ArrayList<>();
                // Database rows with fileType 4 are listed first. Rows whose file no longer exists
                // on disk are skipped but stay in the database.
                List<FileBean> all = LitePal.where("fileType =? ", "4").find(FileBean.class);
                for (FileBean data : all) {
                    File file = new File(data.getFilePath());
                    if (file.exists()) {
                        RecyclerDataHolder<FileBean> recyclerDataHolder = new FilesDataHolder(data, false);
                        recyclerDataHolder.setItemCallBack(new RecycleItemCallBack<FileBean>() {
                            @Override
                            public void onItemClick(int position, FileBean data, int viewId) {
                                // Clicks on the selection icon are ignored. Any other click opens
                                // the archive dialog for type 4 and otherwise hands the path to
                                // ShareUtil.openFile.
                                if (viewId != R.id.iv_select_status) {
                                    if (data.getFileType() == 4) {
                                        showDialog(data);
                                    } else {
                                        ShareUtil.openFile(mActivity, data.getFilePath());
                                    }
                                }
                            }
                        });
                        filsHolder.add(recyclerDataHolder);
                    }
                }

                //扫描获取数据
                Cursor cursor = getCursorByTYpe(fileType);
                if (cursor != null) {
                    // Positioning past the last row and stepping with moveToPrevious walks the
                    // cursor from last to first, so under the ascending modification-date sort the
                    // newest files come first. An empty cursor makes the first moveToPrevious
                    // false and adds nothing.
                    cursor.moveToPosition(cursor.getCount());
                    while (cursor.moveToPrevious()) {
                        FileBean data = FileScanner.newFileBean(cursor.getString(dataIndex));
                        // Scanned entries whose FileScanner bean reports a size of 0 are left out.
                        if (data.getFileSize() != 0) {
                            RecyclerDataHolder<FileBean> recyclerDataHolder = new FilesDataHolder(data, false);
                            recyclerDataHolder.setItemCallBack(new RecycleItemCallBack<FileBean>() {
                                @Override
                                public void onItemClick(int position, FileBean data, int viewId) {
                                    if (viewId != R.id.iv_select_status) {
                                        if (data.getFileType() == 4) {
                                            showDialog(data);
                                        } else {
                                            ShareUtil.openFile(mActivity, data.getFilePath());
                                        }
                                    }
                                }
                            });
                            filsHolder.add(recyclerDataHolder);
                        }
                    }
                    // The cursor is closed here once the walk is done; getCursorByTYpe leaves
                    // closing to its caller.
                    cursor.close();
                }
                // The empty-state layout shows only when neither source produced a row; the
                // adapter then receives the merged list, and the loading indicator is hidden.
                ll_no_content.setVisibility(filsHolder.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.setDataHolders(filsHolder);
                loadingView.hideLoading();
            }
        });
    }

    /**
     * Rename reloads through initData, which repeats the agreement and permission checks. Unzip
     * opens PayConfigDialog and starts UnZipSettingActivity with this file only from
     * onPassValidation.
     */
    private void showDialog(FileBean data) {
        new ZipFileDialog(this, data, new ZipFileDialog.OnZipFileListener() {
            @Override
            public void onReNameRefresh() {
                initData();
            }

            @Override
            public void onUnZip() {
                payDialog = new PayConfigDialog(mActivity);
                payDialog
                        .setListener(new PayConfigDialog.PayDialogListener() {
                            @Override
                            public void onPassValidation() {
                                UnZipSettingActivity.openActivity(mActivity, data);
                            }
                        }).show();
            }
        }).show();
    }


    /**
     * Builds a MediaStore selection of OR-joined placeholders with a matching argument array, runs
     * the query and stores the path column index in dataIndex. Category 0 is images, 1 is
     * application and text types matched by LIKE, 2 is video, 3 is audio, 4 is archives, and any
     * other value mixes all of them.
     */
    public Cursor getCursorByTYpe(int fileType) {
        StringBuffer stringBuffer = new StringBuffer();
        Cursor cursor = null;
        if (fileType == 0) {
            String[] arr = new String[FileScanner.imgType.size()];
            for (int i = 0; i < FileScanner.imgType.size(); i++) {
                // The last placeholder omits the trailing "or". With two image types the selection
                // is "mime_type=? or mime_type=? ", and the arguments are "image/" plus each type
                // name, in list order.
                if (i == FileScanner.imgType.size() - 1) {
                    stringBuffer.append("mime_type=? ");
                } else {
                    stringBuffer.append("mime_type=? or ");
                }
                arr[i] = "image/" + FileScanner.imgType.get(i);
            }
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, stringBuffer.toString(), arr, MediaStore.Images.Media.DATE_MODIFIED);
            dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        } else if (fileType == 1) {
            // The LIKE patterns match any MIME type containing "application" or "text"; results
            // are sorted by date added.
            stringBuffer.append(MediaStore.Files.FileColumns.MIME_TYPE + " like ? ").append("or ").append(MediaStore.Files.FileColumns.MIME_TYPE + " like ? ");
            String[] arr = new String[]{"%application%", "%text%"};
            cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"), null, stringBuffer.toString(), arr, MediaStore.Files.FileColumns.DATE_ADDED);
            dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
        } else if (fileType == 2) {
            String[] arr = new String[FileScanner.videoType.size()];
            for (int i = 0; i < FileScanner.videoType.size(); i++) {
                if (i == FileScanner.videoType.size() - 1) {
                    stringBuffer.append(MediaStore.Files.FileColumns.MIME_TYPE + "=? ");
                } else {
                    stringBuffer.append(MediaStore.Files.FileColumns.MIME_TYPE + "=? or ");
                }
                arr[i] = "video/" + FileScanner.videoType.get(i);
            }
            cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, stringBuffer.toString(), arr, MediaStore.Video.Media.DATE_MODIFIED);
            dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        } else if (fileType == 3) {
            String[] arr = new String[FileScanner.voiceType.size()];
            for (int i = 0; i < FileScanner.voiceType.size(); i++) {
                if (i == FileScanner.voiceType.size() - 1) {
                    stringBuffer.append("mime_type=? ");
                } else {
                    stringBuffer.append("mime_type=? or ");
                }
                arr[i] = "audio/" + FileScanner.voiceType.get(i);
            }
            cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, stringBuffer.toString(), arr, MediaStore.Audio.Media.DATE_MODIFIED);
            dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
        } else if (fileType == 4) {
            // Archive branch used by this activity: each FileScanner.zipType entry becomes an
            // "application/" MIME argument, the placeholders are joined with "or", and results are
            // sorted by modification date.
            String[] arr = new String[FileScanner.zipType.size()];
            for (int i = 0; i < FileScanner.zipType.size(); i++) {
                if (i == FileScanner.zipType.size() - 1) {
                    stringBuffer.append(MediaStore.Files.FileColumns.MIME_TYPE + " =? ");
                } else {
                    stringBuffer.append(MediaStore.Files.FileColumns.MIME_TYPE + " = ? or ");
                }
                arr[i] = "application/" + FileScanner.zipType.get(i);
            }
            cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"), null, stringBuffer.toString(), arr, MediaStore.Files.FileColumns.DATE_MODIFIED);
            dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
        } else {
            // Mixed branch: the first three arguments are a date_added lower bound of "0" and the
            // two LIKE patterns, followed by image, video, audio and archive types in that order.
            // Example: 2 image, 1 video, 1 audio and 2 archive types give an array of 9, with
            // images at 3–4, video at 5, audio at 6 and archives at 7–8.
            stringBuffer.append(MediaStore.Images.Media.DATE_ADDED + " >?");
            String[] arr = new String[3 + FileScanner.imgType.size() + FileScanner.videoType.size() + FileScanner.voiceType.size() + FileScanner.zipType.size()];
            arr[0] = "0";
            stringBuffer.append("and ( " + MediaStore.Files.FileColumns.MIME_TYPE + " like ? ").append("or ").append(MediaStore.Files.FileColumns.MIME_TYPE + " like ? ").append("or ");
            arr[1] = "%application%";
            arr[2] = "%text%";
            for (int i = 0; i < FileScanner.imgType.size(); i++) {
                stringBuffer.append("mime_type=? or ");
                arr[i + 3] = "image/" + FileScanner.imgType.get(i);
            }
            for (int i = 0; i < FileScanner.videoType.size(); i++) {
                stringBuffer.append("mime_type=? or ");
                arr[FileScanner.imgType.size() + i + 3] = "video/" + FileScanner.videoType.get(i);
            }
            for (int i = 0; i < FileScanner.voiceType.size(); i++) {
                stringBuffer.append("mime_type=? or ");
                arr[FileScanner.videoType.size() + i + 3 + FileScanner.imgType.size()] = "audio/" + FileScanner.voiceType.get(i);
            }
            for (int i = 0; i < FileScanner.zipType.size(); i++) {
                if (i == FileScanner.zipType.size() - 1) {
                    // Only the final archive placeholder closes the parenthesis opened after the
                    // date condition, so every earlier clause in the group ends in "or".
                    stringBuffer.append("mime_type =? )");
                } else {
                    stringBuffer.append("mime_type = ? or ");
                }
                arr[i + 3 + FileScanner.imgType.size() + FileScanner.videoType.size() + FileScanner.voiceType.size()] = "application/" + FileScanner.zipType.get(i);
            }
            // Sorted by date added, like category 1; dataIndex is read from this cursor's path
            // column.
            cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"), null, stringBuffer.toString(), arr, MediaStore.Files.FileColumns.DATE_ADDED);
            dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
        }
        // Returned unread; the caller walks it and closes it.
        return cursor;
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_zipfile_list;
    }
}
