/*
 * Lists files found under one directory for one type code, inside a TencentActivity. newInstance
 * stores the path, the type and the edit flag as arguments, and initializeView reads them back.
 * loadData starts a FileScanner scan and clears the list; each onItemSuccess then appends a
 * holder, and onSuccess hides the loading indicator. initData shows the FileManagerView bar only
 * while editing, and loads only when the agreement flag is 1 and storage access is available. The
 * bar's zip action takes the adapter's selected files and opens ZipSettingActivity after
 * PayConfigDialog validation, while menu confirmations and refresh requests rerun initData.
 */
package com.talbevia.jieya.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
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
import com.talbevia.jieya.ui.TencentActivity;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/***
 * 文件管理器
 * */
public class TencentChildFragment extends BaseAppFragment{

    RecyclerView mRecyclerView;
    FileManagerView fileManagerView;
    FileMenuDialog fileMenuDialog;
    LinearLayout llNoContent;
    RecyclerCheckAdapter adapter;
    /**
     * Cast from getActivity in initializeView; hosting this fragment in any other activity throws
     * ClassCastException.
     */
    TencentActivity mContext;

    String parentFilePath;
    PayConfigDialog payDialog;
    FileScanner fileScanner;
    int fileType;
    /**
     * This flag is read when each holder is created. Changing it therefore affects only holders
     * built by the next scan, which is why onEditStatusChange reruns initData.
     */
    public boolean isEditing;
    public boolean selectAll;

    /**
     * The bundle keys here must match the ones read back in initializeView.
     */
    public static  TencentChildFragment newInstance(String parentPath,int fileType,boolean isEditing) {
        TencentChildFragment fragment = new TencentChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_bundle",parentPath);
        bundle.putInt("key_common",fileType);
        bundle.putBoolean("isEditing",isEditing);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.fragment_list;
    }

    /**
     * 编辑状态
     * */
    public void onEditStatusChange(boolean isEditing){
        this.isEditing = isEditing;
        // Leaving edit mode also resets selectAll. initData then toggles the bar and rescans, so
        // rebuilt holders pick up the new mode.
        if (!isEditing){
            selectAll = false;
        }
        initData();
    }

    /**
     * 全选
     * */
    public void onSelectAll(boolean isSelectAll){
        selectAll = isSelectAll;
        // This only checks or unchecks the items already in the adapter; no rescan happens.
        if (selectAll){
            adapter.selectAll();
        } else {
            adapter.clearAll();
        }
    }

    @Override
    public void initializeView() {
        mContext = (TencentActivity) getActivity();
        // Without arguments, the path, type and edit flag keep their field defaults: null, 0 and
        // false.
        if (getArguments() != null){
            parentFilePath = getArguments().getString("key_bundle");
            fileType = getArguments().getInt("key_common");
            isEditing = getArguments().getBoolean("isEditing",false);
        }
        fileManagerView = rootView.findViewById(R.id.fmv_file);
        llNoContent = rootView.findViewById(R.id.ll_no_content);
        mRecyclerView = rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new RecyclerCheckAdapter(mContext);
        mRecyclerView.setAdapter(adapter);

        /***
         * 扫描文件回调
         * */
        fileScanner = new FileScanner(mContext);
        fileScanner.setListener(new FileScanner.OnFileScannerListener() {

            @Override
            public void onSuccess(List<String> filePathList) {
                // Runs once the whole scan reports back. The items themselves have already been
                // added one by one in onItemSuccess.
                loadingView.hideLoading();
            }

            @Override
            public void onItemSuccess(String filePath) {
                FilesDataHolder dataHolder;
                // The first result hides the empty view that loadData showed when the scan
                // started.
                llNoContent.setVisibility(View.GONE);
                FileBean bean = FileScanner.newFileBean(filePath);
                dataHolder = new FilesDataHolder(bean, isEditing);
                dataHolder.setItemCallBack(new RecycleItemCallBack<FileBean>() {
                    @Override
                    public void onItemClick(int position, FileBean data, int viewType) {
                        // The check icon toggles the selection at that position. Other taps open
                        // the file, except type 4 files, which must first pass PayConfigDialog
                        // before going to UnZipSettingActivity.
                        if (viewType == R.id.iv_select_status){
                            adapter.clickPosition(position);
                        } else {
                            if (data.getFileType() == 4){
                                payDialog = new PayConfigDialog(mContext);
                                payDialog.setListener(new PayConfigDialog.PayDialogListener() {
                                    @Override
                                    public void onPassValidation() {
                                        UnZipSettingActivity.openActivity(mContext,data);
                                    }
                                }).show();
                            } else {
                                ShareUtil.openFile(mContext,data.getFilePath());
                            }
                        }
                    }
                });
                adapter.addDataHolder(dataHolder);
            }

        });

        //回调事件
        fileManagerView.setActivity(mContext);
        fileManagerView.setListener(new FileManagerView.OnFileManagerListener() {

            @Override
            public ArrayList<FileBean> getFileBeanList() {
                // The cast assumes getSelectData returns an ArrayList; any other List type throws
                // ClassCastException here.
                return (ArrayList<FileBean>) adapter.getSelectData();
            }

            @Override
            public void onZip(ArrayList<FileBean> fileBeans) {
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
                // Uses the single dialog that is assigned at the end of initializeView.
                fileMenuDialog.setFileBean(fileBean);
                fileMenuDialog.show();
            }

            @Override
            public void onRefresh() {
                initData();
            }

        });

        // One menu dialog is shared by every file. Confirming it reruns initData, which rescans
        // the directory.
        fileMenuDialog = new FileMenuDialog(mContext);
        fileMenuDialog.setListener(new FileMenuDialog.OnFileMenuListener() {
            @Override
            public void onConfirm() {
                initData();
            }

        });

    }

    @Override
    public void initData() {
        fileManagerView.setVisibility(isEditing ? View.VISIBLE : View.GONE);
        // The flag defaults to 0; unless it is exactly 1, nothing loads and the list keeps its
        // current contents.
        int is_agreement = (int) DASPUtils.get(getActivity(), "is_agreement", 0);
        if (is_agreement == 1) {
            // On Android 11 (R) and later, without all-files access the fragment asks for it
            // through showRequestStorageDialog instead of scanning.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                showRequestStorageDialog("com.talbevia.jieya");
            } else {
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
        // Repeats initData's permission check and load, but skips the agreement flag and the
        // all-files access check.
        ZipApplication.checkPermission(getActivity(), new ZipApplication.PermissionListener() {
            @Override
            public void onPermissionGranted() {
                loadData();
            }

        });
    }

    /***
     *  加载数据
     * */
    private void loadData(){
        // The adapter is cleared right after the scan starts, so results arriving through
        // onItemSuccess fill an empty list; until one does, the empty view shows.
        fileScanner.scanner(new File(parentFilePath),fileType);
        adapter.clearDataHolder();
        llNoContent.setVisibility(View.VISIBLE);
    }


}
