/*
 * Shows the unzip record list: FileBean rows stored with fileType 7 whose files still exist on
 * disk. Rows whose files are missing are deleted while the list is built. Header views open
 * search, ZipFileActivity and PayActivity. The list reloads when a sticky FileBean of type 7
 * arrives on the bus or when a record's menu dialog confirms.
 */
package com.talbevia.jieya.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevia.jieya.R;
import com.talbevia.jieya.dialog.FileMenuDialog;
import com.talbevia.jieya.holder.FileOptionsDataHolder;
import com.talbevia.jieya.ui.FilesManagerActivity;
import com.talbevia.jieya.ui.FilesSearchActivity;
import com.talbevia.jieya.ui.PayActivity;
import com.talbevia.jieya.ui.ZipFileActivity;
import com.thl.recycleviewutils.RecycleItemCallBack;
import com.thl.recycleviewutils.RecyclerDataHolder;
import com.thl.recycleviewutils.adapter.RecyclerAdapter;
import com.thl.zipframe.base.BaseAppFragment;
import com.thl.zipframe.bean.FileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class UnZipRecordFragment extends BaseAppFragment{

    RecyclerView recyclerView;

    RecyclerAdapter adapter;

    LinearLayout llNoContent;

    Activity mActivity;
    LinearLayout ll_vip_pay;


    /**
     * Every sticky FileBean posted to the bus reaches this method. Only type 7 is consumed,
     * removed and followed by a reload; other types stay stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(FileBean fileBean) {
        if (fileBean.getFileType() == 7){
            EventBus.getDefault().removeStickyEvent(fileBean);
            initData();
        }
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.fragment_record_unzip;
    }

    @Override
    public void initializeView() {
        mActivity = getActivity();
        rootView.findViewById(R.id.ll_search).setOnClickListener(view -> {
            startActivity(new Intent(getContext(), FilesSearchActivity.class));
        });
        rootView.findViewById(R.id.tv_unzip).setOnClickListener(view -> {
            startActivity(new Intent(getContext(), ZipFileActivity.class));
        });

        ll_vip_pay=rootView.findViewById(R.id.ll_vip_pay);
        ll_vip_pay.setOnClickListener(v -> {
            PayActivity.openActivity(getContext());

        });

        llNoContent = rootView.findViewById(R.id.ll_no_content);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new RecyclerAdapter(mActivity);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        List<RecyclerDataHolder> fileBeans = new ArrayList<>();
        // The query passes "7" as a string, matching the int 7 that onEvent checks for.
        List<FileBean> all = LitePal.where("fileType =? ", "7").find(FileBean.class);
        for (FileBean fileBean: all) {
            File file = new File(fileBean.getFilePath());
            if (file.exists()){
                RecyclerDataHolder dataHolder = newDataHolder(fileBean);
                fileBeans.add(dataHolder);
            } else {
                // Stale rows are pruned. For example, with 4 type-7 rows and 1 missing file, 3
                // rows are shown and 1 row is deleted.
                fileBean.delete();
            }
        }

        // The empty view also shows when the query returns no rows.
        llNoContent.setVisibility(fileBeans.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.setDataHolders(fileBeans);
    }

    public RecyclerDataHolder newDataHolder(FileBean fileBean){
        // Taps outside the options icon open FilesManagerActivity on the record's path rather than
        // opening the file. The options menu offers delete, and confirming it rebuilds the list.
        FileOptionsDataHolder dataHolder = new FileOptionsDataHolder(fileBean,false);
        dataHolder.setItemCallBack(new RecycleItemCallBack<FileBean>() {
            @Override
            public void onItemClick(int position, FileBean data, int viewType) {
                if (viewType == R.id.iv_options) {
                    new FileMenuDialog(mActivity).setFileBean(data).setShowDelete(true).setListener(new FileMenuDialog.OnFileMenuListener() {
                        @Override
                        public void onConfirm() {
                            initData();
                        }

                    }).show();
                } else {
                    FilesManagerActivity.openActivity(mActivity,data.getFilePath());
                }

            }
        });

        return dataHolder;
    }

}
