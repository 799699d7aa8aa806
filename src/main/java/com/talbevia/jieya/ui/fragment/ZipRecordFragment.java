/*
 * Shows saved archive records, the LitePal FileBean rows with fileType 4, and deletes any record
 * whose file is gone. initData rebuilds the whole list, and it runs again when a sticky type 4
 * FileBean event arrives or when the options menu confirms an action. The options button on each
 * row opens FileMenuDialog with delete enabled.
 */
package com.talbevia.jieya.ui.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevia.jieya.R;
import com.talbevia.jieya.dialog.FileMenuDialog;
import com.talbevia.jieya.holder.FileOptionsDataHolder;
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

public class ZipRecordFragment extends BaseAppFragment {
    RecyclerView recyclerView;
    RecyclerAdapter adapter;
    Activity mActivity;

    LinearLayout llNoContent;


    @Override
    public int thisLayoutResourceId() {
        return R.layout.fragment_record;
    }

    /**
     * Sticky delivery hands over the last posted FileBean even if it was posted before this
     * subscriber registered; type 4 events are removed once handled so they are not delivered
     * again, while events of other types stay sticky.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(FileBean data) {
        if (data.getFileType() == 4) {
            EventBus.getDefault().removeStickyEvent(data);
            initData();

        }
    }

    @Override
    public void initializeView() {
        mActivity = getActivity();

        llNoContent = rootView.findViewById(R.id.ll_no_content);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new RecyclerAdapter(mActivity);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {

        List<RecyclerDataHolder> list = new ArrayList<>();
        // The list comes only from the database; no MediaStore scan is done here.
        List<FileBean> tempList = LitePal.where("fileType =? ", "4").find(FileBean.class);
        for (FileBean bean : tempList) {
            File file = new File(bean.getFilePath());
            // Loading deletes stale records from the database, so both the table and the list lose
            // them at once.
            if (!file.exists()) {
                /*文件已被删除了*/
                bean.delete();
            } else {
                RecyclerDataHolder recyclerDataHolder = newDataHolder(bean);
                list.add(recyclerDataHolder);
            }

        }

        llNoContent.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.setDataHolders(list);
    }

    public RecyclerDataHolder newDataHolder(FileBean data) {
        FileOptionsDataHolder zipFileDataHolder = new FileOptionsDataHolder(data, false);
        zipFileDataHolder.setItemCallBack(new RecycleItemCallBack<FileBean>() {
            @Override
            public void onItemClick(int position, FileBean fileBean, int viewId) {
                // Only the options icon reacts; taps elsewhere on the row are ignored.
                if (viewId == R.id.iv_options) {
                    FileMenuDialog menuDialog = new FileMenuDialog(mActivity);
                    menuDialog.setFileBean(fileBean).setShowDelete(true).setListener(new FileMenuDialog.OnFileMenuListener() {
                        @Override
                        public void onConfirm() {
                            // Reloads after the menu action so the list reflects whatever the menu
                            // changed, including deleted files.
                            initData();
                        }
                    }).show();


                } else {
                    return;
                }

            }
        });
        return zipFileDataHolder;
    }

}
