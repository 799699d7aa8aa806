/*
 * Lists saved PDF conversion records stored through LitePal, one row per record whose file still
 * exists on disk. initData reads every record, deletes those whose path no longer points to a
 * file, and hands the rest to the RecyclerAdapter while toggling the empty-state layout. Each
 * row's callback either opens the file or shows a file menu whose confirm action reloads the list
 * and broadcasts a RefreshEvent.
 */
package com.talbevia.jieya.ui.pdf;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevia.jieya.R;
import com.talbevia.jieya.dialog.FileMenuDialog;
import com.talbevia.jieya.event.RefreshEvent;
import com.talbevia.jieya.holder.FileOptionsDataHolder;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.thl.recycleviewutils.RecycleItemCallBack;
import com.thl.recycleviewutils.RecyclerDataHolder;
import com.thl.recycleviewutils.adapter.RecyclerAdapter;
import com.thl.zipframe.base.BaseAppActivity;
import com.thl.zipframe.bean.FileBean;
import com.thl.zipframe.bean.PdfRecordBean;
import com.thl.zipframe.utils.ShareUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class PdfRecordActivity extends BaseAppActivity {

    LinearLayout llNoContent;
    RecyclerView recyclerView;
    RecyclerAdapter adapter;
    Activity mActivity;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_pdf_record;
    }

    @Override
    public void initializeView() {
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
        mActivity = this;
        findViewById(R.id.iv_back).setOnClickListener(view -> {
            finish();
        });
        llNoContent = findViewById(R.id.ll_no_content);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new RecyclerAdapter(mActivity);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Relies on initializeView having already assigned llNoContent and adapter. It can run again
     * at any time because it rebuilds the whole holder list from the database instead of patching
     * the old one.
     */
    @Override
    public void initData() {
        List<RecyclerDataHolder> holders = new ArrayList<>();
        List<PdfRecordBean> list = LitePal.findAll(PdfRecordBean.class);
        for (int i = 0; i < list.size(); i++) {
            PdfRecordBean bean = list.get(i);
            if (new File(bean.getFilePath()).exists()) {
                holders.add(newDataHolder(bean));
            } else {
                // A record whose file was removed elsewhere is deleted from the database here, so
                // it is not read again on the next load.
                bean.delete();
            }
        }
        // The empty view shows when no record survives the file check, including when the table
        // has no rows at all.
        llNoContent.setVisibility(holders.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.setDataHolders(holders);
    }


    public RecyclerDataHolder newDataHolder(FileBean fileBean) {
        FileOptionsDataHolder dataHolder = new FileOptionsDataHolder(fileBean, false);
        dataHolder.setItemCallBack(new RecycleItemCallBack<FileBean>() {
            @Override
            public void onItemClick(int position, FileBean data, int rootViewId) {
                // Only the options icon opens the menu; a click on any other view id of the row
                // opens the file at the record's path through ShareUtil.
                if (rootViewId == R.id.iv_options) {
                    new FileMenuDialog(mActivity).setFileBean(data).setShowDelete(true).setShowDetail(true).setListener(new FileMenuDialog.OnFileMenuListener() {
                        @Override
                        public void onConfirm() {
                            // Reloads this list first, then posts a RefreshEvent flagged for PDF
                            // records so other subscribers on the default EventBus can update too.
                            initData();
                            RefreshEvent refreshEvent = new RefreshEvent();
                            refreshEvent.setRefreshPdfRecord(true);
                            EventBus.getDefault().post(refreshEvent);
                        }
                    }).show();
                } else {
                    ShareUtil.openFile(mActivity, data.getFilePath());
                }
            }
        });
        return dataHolder;
    }
}
