/*
 * A list page inside DocListActivity that queries MediaStore for files with a set of MIME types
 * and shows them, newest first, in a checkable RecyclerView. newInstance stores the MIME types and
 * the edit flag as arguments, and initializeView reads them and wires FileManagerView for zipping
 * the selection and FileMenuDialog for actions on one file. initData runs again on edit-mode
 * changes, menu confirms and refreshes; it checks the agreement flag and storage permission before
 * loadData rebuilds the list. Tapping an archive (type 4) goes through PayConfigDialog to
 * UnZipSettingActivity, and other files open through ShareUtil.
 */
package com.talbevia.jieya.ui.fragment;

import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevia.jieya.R;
import com.talbevia.jieya.ZipApplication;
import com.talbevia.jieya.custom.FileManagerView;
import com.talbevia.jieya.dialog.FileMenuDialog;
import com.talbevia.jieya.dialog.PayConfigDialog;
import com.talbevia.jieya.holder.FilesDataHolder;
import com.talbevia.jieya.ui.DocListActivity;
import com.talbevia.jieya.ui.UnZipSettingActivity;
import com.talbevia.jieya.ui.ZipSettingActivity;
import com.thl.recycleviewutils.RecycleItemCallBack;
import com.thl.recycleviewutils.RecyclerDataHolder;
import com.thl.recycleviewutils.adapter.RecyclerCheckAdapter;
import com.thl.zipframe.base.BaseAppFragment;
import com.thl.zipframe.bean.FileBean;
import com.thl.zipframe.utils.FileScanner;
import com.thl.zipframe.utils.ShareUtil;
import com.tino.daily_active.utils.DASPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DocChildFragment extends BaseAppFragment {

    /**
     * Controls whether rows show selection controls and whether the FileManagerView bar is
     * visible. It is passed to each FilesDataHolder when the list is built, so a change needs a
     * reload.
     */
    public boolean isEditing;
    public boolean selectAll = false;
    RecyclerView mRecyclerView;
    FileManagerView fileManagerView;
    FileMenuDialog fileMenuDialog;
    RecyclerCheckAdapter adapter;
    /**
     * initializeView casts the host to this type, so the fragment must live in a DocListActivity.
     */
    DocListActivity mContext;
    /**
     * MIME types used as query arguments in loadData, read from the arguments in initializeView.
     */
    ArrayList<String> fileType;

    private LinearLayout llNoContent;
    PayConfigDialog payDialog;

    /**
     * Only the map's values are kept, in the map's iteration order, and the keys are dropped. The
     * edit flag is stored under key_bundle.
     */
    public static DocChildFragment newInstance(Map<String, String> typeMap,boolean isEditing) {
        ArrayList<String> paramsList = new ArrayList<>();
        for(Map.Entry<String,String> entry:typeMap.entrySet()) paramsList.add(entry.getValue());
        DocChildFragment childFragment = new DocChildFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_common",paramsList);
        bundle.putBoolean("key_bundle",isEditing);
        childFragment.setArguments(bundle);
        return childFragment;
    }

    /**
     * Leaving edit mode also clears selectAll. In both cases initData reloads, so the rows are
     * rebuilt with the new flag.
     */
    public void onEditStatusChange(boolean isEditing) {
        this.isEditing = isEditing;
        if(!isEditing) selectAll = false;
        initData();
    }

    /**
     * Changes the selection in place through the adapter, without reloading.
     */
    public void onSelectAll(boolean isSelectAll){
        selectAll = isSelectAll;
        if(isSelectAll){
            adapter.selectAll();
        }else{
            adapter.clearAll();
        }
    }

    @Override
    public void initializeView() {
        this.mContext = (DocListActivity) getActivity();
        if(getArguments() != null){
            fileType = getArguments().getStringArrayList("key_common");
            isEditing = getArguments().getBoolean("key_bundle",false);
        }

        fileManagerView = rootView.findViewById(R.id.fmv_file);
        llNoContent = rootView.findViewById(R.id.ll_no_content);
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RecyclerCheckAdapter(mContext);
        mRecyclerView.setAdapter(adapter);
        fileManagerView.setActivity(mContext);
        fileManagerView.setListener(new FileManagerView.OnFileManagerListener() {
            @Override
            public ArrayList<FileBean> getFileBeanList() {
                // Hands FileManagerView the adapter's checked items when it asks for them.
                return (ArrayList<FileBean>) adapter.getSelectData();
            }

            @Override
            public void onZip(ArrayList<FileBean> fileBeans) {
                // Zipping the selection must first pass PayConfigDialog; only onPassValidation
                // opens ZipSettingActivity.
                payDialog = new PayConfigDialog(mContext);
                payDialog.setListener(new PayConfigDialog.PayDialogListener() {
                    @Override
                    public void onPassValidation() {
                        ZipSettingActivity.openActivity(mContext,fileBeans);
                    }
                }).show();
            }

            @Override
            public void onShowMenu(FileBean fileBean) {
                // fileMenuDialog is created after this listener is set, but it is only used on a
                // later click, by which time it exists.
                fileMenuDialog.setFileBean(fileBean);
                fileMenuDialog.show();
            }

            @Override
            public void onRefresh() {
                initData();
            }
        });

        // When a menu action confirms, the list reloads so it reflects the change to the file.
        fileMenuDialog = new FileMenuDialog(mContext);
        fileMenuDialog.setListener(new FileMenuDialog.OnFileMenuListener() {
            @Override
            public void onConfirm() {
               initData();
            }
        });
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.fragment_list;
    }

    @Override
    public void initData() {
        // The bar's visibility follows isEditing even when no data ends up loading.
        fileManagerView.setVisibility(isEditing ? View.VISIBLE : View.GONE);
        // Loading happens only when the stored is_agreement value is 1. Otherwise the list stays
        // as it was.
        int isAgreePrivate = (int) DASPUtils.get(mContext, "is_agreement", 0);
        if(isAgreePrivate == 1){
            // On Android R and above without all-files access, a dialog asks for that access for
            // this package, and continueRequestPermission repeats the permission check and load.
            // Older versions, or devices where access is already granted, go straight to
            // ZipApplication.checkPermission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                showRequestStorageDialog("com.talbevia.jieya");
            } else{
                ZipApplication.checkPermission(mContext, new ZipApplication.PermissionListener() {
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
        ZipApplication.checkPermission(mContext, new ZipApplication.PermissionListener() {
            @Override
            public void onPermissionGranted() {
                loadData();
            }
        });
    }

    private void loadData(){
        // Clears the old rows at once. The query itself is queued with post on the RecyclerView's
        // message queue.
        adapter.clearDataHolder();
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                //选择文件类型
                String[] selectionArgs = new String[fileType.size()];
                // Builds one placeholder per MIME type, joined with or. For example, two types
                // give "mime_type = ? or mime_type =? ", with the two types as the arguments.
                StringBuffer selection = new StringBuffer();
                for (int i = 0; i < fileType.size(); i++) {
                    if (i == fileType.size() - 1) {
                        selection.append("mime_type =? ");
                    } else {
                        selection.append("mime_type = ? or ");
                    }
                    selectionArgs[i] = fileType.get(i);
                }
                //查询扫描文件类型条件
                String order = MediaStore.Files.FileColumns.DATE_MODIFIED;
                // Rows are sorted ascending by modification date, and the reverse walk below turns
                // that into newest first. A null cursor hides the loading view and leaves the list
                // cleared.
                Cursor cursor = getContext().getContentResolver().query(MediaStore.Files.getContentUri("external"),
                        null, selection.toString(), selectionArgs, order);
                if (cursor == null) {
                    loadingView.hideLoading();
                    return;
                }
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
                // position after the last row so the loop below walks every row, newest first
                cursor.moveToPosition(cursor.getCount());
                List<RecyclerDataHolder> fileDocList = new ArrayList<>();

                while (cursor.moveToPrevious()) {
                    String path = cursor.getString(columnIndex);
                    FileBean bean = FileScanner.newFileBean(path);
                    // Files whose FileBean reports a size of 0 are left out of the list.
                    if(bean.getFileSize() == 0) continue;
                    RecyclerDataHolder<FileBean> dataHolder = new FilesDataHolder(bean,isEditing);
                    dataHolder.setItemCallBack(new RecycleItemCallBack<FileBean>() {
                        @Override
                        public void onItemClick(int position, FileBean data,int type) {
                            // A tap on the selection icon toggles that row's check; any other tap
                            // opens the file.
                            if(type == R.id.iv_select_status){
                                adapter.clickPosition(position);
                            }else{
                                switch (data.getFileType()) {
                                    // Type 4 marks an archive, the same type ZipSettingActivity
                                    // stores for new zips. It must pass PayConfigDialog before
                                    // UnZipSettingActivity opens.
                                    case 4:
                                        payDialog = new PayConfigDialog(mContext);
                                        payDialog.setListener(new PayConfigDialog.PayDialogListener() {
                                            @Override
                                            public void onPassValidation() {
                                                UnZipSettingActivity.openActivity(mContext, data);
                                            }
                                        }).show();
                                        break;
                                    default:
                                        ShareUtil.openFile(mContext, data.getFilePath());
                                }
                            }
                        }
                    });
                    fileDocList.add(dataHolder);
                }
                cursor.close();
                // The empty-state view shows when no rows remain after the size filter.
                llNoContent.setVisibility(fileDocList.isEmpty() ? View.VISIBLE : View.GONE);
                // The rebuilt rows replace the adapter's data only after the whole cursor is read,
                // and then the loading view is hidden.
                adapter.setDataHolders(fileDocList);
                loadingView.hideLoading();
            }
        });
    }
}
