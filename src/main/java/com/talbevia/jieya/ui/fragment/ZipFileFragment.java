/*
 * Lists archive files in a RecyclerView, drawing on two sources: saved FileBean records of type 4
 * whose file is still on disk, and MediaStore rows matched by archive MIME types. initData loads
 * only when a stored agreement flag is set and storage permission is held; loadData then builds
 * one row holder per file and swaps the whole set into the adapter. getCursorByTYpe builds the
 * MediaStore query and stores the path column index in dataIndex, which loadData reads right
 * after, so the two must run in that order. Tapping an archive opens a dialog whose unzip action
 * must first pass PayConfigDialog, and a rename or a matching RefreshEvent reruns initData.
 */
package com.talbevia.jieya.ui.fragment;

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
import com.talbevia.jieya.ui.UnZipSettingActivity;
import com.thl.recycleviewutils.RecycleItemCallBack;
import com.thl.recycleviewutils.RecyclerDataHolder;
import com.thl.recycleviewutils.adapter.RecyclerAdapter;
import com.thl.zipframe.base.BaseAppFragment;
import com.thl.zipframe.bean.FileBean;
import com.thl.zipframe.utils.FileScanner;
import com.thl.zipframe.utils.ShareUtil;
import com.tino.daily_active.utils.DASPUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * 全部内容菜单
 */

public class ZipFileFragment extends BaseAppFragment {

    LinearLayout ll_no_content;
    FileManagerView fileManagerView;
    Activity mActivity;
    RecyclerAdapter adapter;
    RecyclerView recycler_view;
    /**
     * Category passed to getCursorByTYpe; 4 selects the archive query branch, matching the
     * fileType 4 used for saved records.
     */
    int fileType = 4;
    /**
     * Column index of the file path in the cursor most recently built by getCursorByTYpe; it is
     * only meaningful for that cursor.
     */
    private int dataIndex;
    PayConfigDialog payDialog;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_menu_list;
    }




    @Override
    public void initializeView() {
        mActivity = getActivity();

        // Pairs with the guarded unregister in onDestroyView; without this registration onEvent
        // never fires.
        EventBus.getDefault().register(this);
        adapter = new RecyclerAdapter(mActivity);
        fileManagerView = rootView.findViewById(R.id.fmv_file);
        // The file manager view stays hidden, so this screen shows only the flat list.
        fileManagerView.setVisibility(View.GONE);

        ll_no_content = rootView.findViewById(R.id.ll_no_content);

        recycler_view = rootView.findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(mActivity));
        recycler_view.setAdapter(adapter);


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshEvent refreshEvent) {
        // Only refresh events flagged for unzip or delete reload the list; any other RefreshEvent
        // is ignored here. Delivery is on the main thread, so initData may touch views directly.
        if (refreshEvent.isRefrshUnZipDelete()) {
            initData();
        }
    }


    @Override
    public void initData() {
        // The flag defaults to 0 when it was never stored, so nothing loads until it has been set
        // to exactly 1.
        int is_ageement = (int) DASPUtils.get(getActivity(), "is_agreement", 0);
        if (is_ageement == 1) {
            // On Android 11 and later, listing arbitrary files needs all-files access; without it
            // the request dialog is shown and this call loads nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                // Android 11 request the all files permission
                showRequestStorageDialog("com.talbevia.jieya");
            } else {
                // Below Android 11, or once all-files access is held, the runtime permission check
                // runs and data loads only when it is granted.
                ZipApplication.checkPermission(getActivity(), new ZipApplication.PermissionListener() {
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
        ZipApplication.checkPermission(getActivity(), new ZipApplication.PermissionListener() {
            @Override
            public void onPermissionGranted() {
                loadData();
            }
        });
    }


    /**
     * 加载数据
     */
    private void loadData() {
        // Hidden again at the end of the posted runnable, after the adapter has its data.
        loadingView.showLoading("正在扫描本地文件..");
        // The work is queued on the main thread through the view, so the loading indicator can
        // appear before the scan starts; the database and MediaStore queries still run on the main
        // thread.
        recycler_view.post(new Runnable() {
            @Override
            public void run() {
                List<RecyclerDataHolder> dataHolders = new ArrayList<>();

                // Saved records come first in the list, in database order; records whose file is
                // gone are skipped here but left in the database.
                List<FileBean> tempBeanList = LitePal.where("fileType =? ", "4").find(FileBean.class);
                for (FileBean fileBean : tempBeanList) {
                    if (new File(fileBean.getFilePath()).exists()) {
                        RecyclerDataHolder recyclerDataHolder = new FilesDataHolder(fileBean, false);
                        recyclerDataHolder.setItemCallBack(new RecycleItemCallBack<FileBean>() {
                            @Override
                            public void onItemClick(int position, FileBean data, int viewId) {
                                // Taps on the selection icon do nothing here; any other tap on the
                                // row opens the file.
                                if (viewId == R.id.iv_select_status) {
                                    return;
                                }
                                // Archives go to the action dialog; every other type is handed to
                                // ShareUtil to be opened elsewhere.
                                if (data.getFileType()==4){
                                    showDialog(data);
                                }else {
                                    ShareUtil.openFile(mActivity,data.getFilePath());
                                }
                            }
                        });
                        dataHolders.add(recyclerDataHolder);
                    }

                }
                // Must run before dataIndex is read below, because this call sets it.
                Cursor cursor = getCursorByTYpe(fileType);

                if (cursor != null) {
                    // iterate newest first, starting past the last row so it is read too
                    cursor.moveToPosition(cursor.getCount());
                    while (cursor.moveToPrevious()) {
                        FileBean file = FileScanner.newFileBean(cursor.getString(dataIndex));
                        // Entries whose FileBean reports a size of 0 are left out of the list.
                        if (file.getFileSize() != 0) {
                            RecyclerDataHolder recyclerDataHolder = new FilesDataHolder(file, false);
                            recyclerDataHolder.setItemCallBack(new RecycleItemCallBack<FileBean>() {
                                @Override
                                public void onItemClick(int position, FileBean data, int viewId) {
                                    if (viewId == R.id.iv_select_status) {
                                        return;
                                    }
                                    if (data.getFileType()==4){
                                        showDialog(data);
                                    }else {
                                        ShareUtil.openFile(mActivity,data.getFilePath());
                                    }
                                }
                            });
                            dataHolders.add(recyclerDataHolder);
                        }
                    }
                    cursor.close();
                }

                // The empty-state view shows only when neither source produced a row.
                ll_no_content.setVisibility(dataHolders.isEmpty() ? View.VISIBLE : View.GONE);
                adapter.setDataHolders(dataHolders);
                loadingView.hideLoading();
            }
        });


    }

    /**
     * The dialog's unzip path opens PayConfigDialog, and only its onPassValidation callback opens
     * UnZipSettingActivity; payDialog holds the most recent one.
     */
    private void showDialog(FileBean data) {
        ZipFileDialog zipFileDialog = new ZipFileDialog(getActivity(), data, new ZipFileDialog.OnZipFileListener() {
            @Override
            public void onUnZip() {
                // 解压
                payDialog = new PayConfigDialog(mActivity);
                payDialog.setListener(new PayConfigDialog.PayDialogListener() {
                    @Override
                    public void onPassValidation() {
                        UnZipSettingActivity.openActivity(mActivity, data);
                    }
                }).show();

            }

            @Override
            public void onReNameRefresh() {
                // Reloads through initData, so the agreement flag and permissions are checked
                // again.
                initData();
            }
        });
        zipFileDialog.show();
    }


    /**
     * Builds a MediaStore query for a category and returns its cursor, recording the path column
     * in dataIndex as a side effect. Each list-based branch joins one placeholder per MIME subtype
     * with "or"; since no direction is given, rows are sorted ascending by the chosen date column.
     */
    public Cursor getCursorByTYpe(int Type) {

        Cursor cursor;
        StringBuffer stringBuffer = new StringBuffer();
        if (Type == 0) {

            // Placeholders and arguments stay in step: with two image subtypes the clause reads
            // "mime_type=? or mime_type=? " and the arguments are "image/" plus each subtype, in
            // the same order.
            String[] filterType = new String[FileScanner.imgType.size()];
            for (int i = 0; i < FileScanner.imgType.size(); i++) {
                if (i == FileScanner.imgType.size() - 1) {
                    stringBuffer.append("mime_type=? ");
                } else {
                    stringBuffer.append("mime_type=? or ");
                }
                filterType[i] = "image/" + FileScanner.imgType.get(i);
            }
            // 图片
            cursor = getActivity().getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    null, stringBuffer.toString(), filterType,
                    MediaStore.Images.Media.DATE_MODIFIED);
            dataIndex = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        } else if (Type == 1) {
            // 文档
            stringBuffer.append("mime_type like ? or ").append("mime_type like ? ");
            // LIKE with % on both sides matches the word anywhere in the MIME type, so both
            // "application/pdf" and "text/plain" match.
            String[] filterType = {"%application%", "%text%"};
            cursor = getActivity().getContentResolver().query(
                    MediaStore.Files.getContentUri("external"),
                    null, stringBuffer.toString(), filterType,
                    MediaStore.Files.FileColumns.DATE_ADDED);
            dataIndex = cursor
                    .getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        } else if (Type == 2) {
            // 视频
            String[] filterType = new String[FileScanner.videoType.size()];
            for (int i = 0; i < FileScanner.videoType.size(); i++) {
                if (i == FileScanner.videoType.size() - 1) {
                    stringBuffer.append("mime_type=? ");
                } else {
                    stringBuffer.append("mime_type=? or ");
                }
                filterType[i] = "video/" + FileScanner.videoType.get(i);
            }
            cursor = getActivity().getContentResolver().query(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    null, stringBuffer.toString(), filterType,
                    MediaStore.Video.Media.DATE_MODIFIED);
            dataIndex = cursor
                    .getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        } else if (Type == 3) {
            String[] filterType = new String[FileScanner.voiceType.size()];
            for (int i = 0; i < FileScanner.voiceType.size(); i++) {
                if (i == FileScanner.voiceType.size() - 1) {
                    stringBuffer.append("mime_type=? ");
                } else {
                    stringBuffer.append("mime_type=? or ");
                }
                filterType[i] = "audio/" + FileScanner.voiceType.get(i);
            }
            // 语音
            cursor = getActivity().getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    null, stringBuffer.toString(), filterType, MediaStore.Audio.Media.DATE_MODIFIED);
            dataIndex = cursor
                    .getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
        } else if (Type == 4) {
            // 压缩包

            String[] filterType = new String[FileScanner.zipType.size()];
            for (int i = 0; i < FileScanner.zipType.size(); i++) {
                if (i == FileScanner.zipType.size() - 1) {
                    stringBuffer.append("mime_type =? ");
                } else {
                    stringBuffer.append("mime_type = ? or ");
                }
                // Archive rows are read from the generic Files collection, and each argument is
                // "application/" plus one subtype from zipType.
                filterType[i] = "application/" + FileScanner.zipType.get(i);
            }
            cursor = getActivity().getContentResolver().query(
                    MediaStore.Files.getContentUri("external"),
                    null, stringBuffer.toString(), filterType,
                    MediaStore.Files.FileColumns.DATE_MODIFIED);


            dataIndex = cursor
                    .getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        } else {
            // 所有类型文件
            String[] filterType = new String[3 + FileScanner.imgType.size()
                    + FileScanner.videoType.size()
                    + FileScanner.voiceType.size()
                    + FileScanner.zipType.size()];
            // With the argument "0" this condition keeps every row whose date_added is positive;
            // the parenthesised group that follows holds the MIME tests.
            stringBuffer.append("date_added >?");
            filterType[0] = "0";
            stringBuffer.append("and ( mime_type like ? or ");
            stringBuffer.append("mime_type like ? or ");
            filterType[1] = "%application%";
            filterType[2] = "%text%";
            for (int i = 0; i < FileScanner.imgType.size(); i++) {
                stringBuffer.append("mime_type=? or ");
                // Arguments are laid out in blocks: slots 0 to 2 are fixed, then images, videos,
                // audio and archives, each offset by the sizes of the blocks before it. With 3
                // image types and 2 video types, the first audio argument lands at index 3 + 3 + 2
                // = 8.
                filterType[i + 3] = "image/" + FileScanner.imgType.get(i);
            }
            for (int i = 0; i < FileScanner.videoType.size(); i++) {
                stringBuffer.append("mime_type=? or ");
                filterType[i + 3 + FileScanner.imgType.size()] = "video/"
                        + FileScanner.videoType.get(i);
            }


            for (int i = 0; i < FileScanner.voiceType.size(); i++) {
                stringBuffer.append("mime_type=? or ");
                filterType[i + 3 + FileScanner.imgType.size() + FileScanner.videoType.size()] = "audio/"
                        + FileScanner.voiceType.get(i);
            }
            for (int i = 0; i < FileScanner.zipType.size(); i++) {
                if (i == FileScanner.zipType.size() - 1) {
                    // The last archive placeholder closes the parenthesis opened before the MIME
                    // tests.
                    stringBuffer.append("mime_type =? )");
                } else {
                    stringBuffer.append("mime_type = ? or ");
                }
                filterType[i + 3 + FileScanner.imgType.size()
                        + FileScanner.videoType.size()
                        + FileScanner.voiceType.size()] = "application/"
                        + FileScanner.zipType.get(i);
            }

            cursor = getActivity().getContentResolver().query(
                    MediaStore.Files.getContentUri("external"),
                    null, stringBuffer.toString(), filterType,
                    MediaStore.Files.FileColumns.DATE_ADDED);
            dataIndex = cursor
                    .getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        }
        return cursor;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The guard keeps unregister to the case where this fragment is still subscribed from
        // initializeView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);

        }
    }
}
