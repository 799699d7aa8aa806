/*
 * Lists local files whose MIME type is in a given list, lets the user select some, and routes the
 * selection to a conversion screen chosen by an integer type. initParams reads the type and MIME
 * list from the intent, and initializeView builds the list and wires the confirm button. initData
 * loads nothing unless the stored agreement flag is 1 and storage access is available. loadData
 * then queries MediaStore and fills the adapter newest first. Confirming gathers the selected
 * paths and, for types 0, 1, 2 and 6, opens the matching activity after PayConfigDialog's
 * validation passes.
 */
package com.talbevia.jieya.ui.pdf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talbevia.jieya.R;
import com.talbevia.jieya.ZipApplication;
import com.talbevia.jieya.dialog.PayConfigDialog;
import com.talbevia.jieya.holder.FilesDataHolder;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.thl.recycleviewutils.RecycleItemCallBack;
import com.thl.recycleviewutils.RecyclerDataHolder;
import com.thl.recycleviewutils.adapter.RecyclerCheckAdapter;
import com.thl.utils.FileUtil;
import com.thl.zipframe.base.BaseAppActivity;
import com.thl.zipframe.bean.FileBean;
import com.thl.zipframe.utils.FileScanner;
import com.tino.daily_active.utils.DASPUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class FilesSelectActivity extends BaseAppActivity {

    Activity mActivity;
    RecyclerView recycler_view;
    LinearLayout ll_no_content;
    RecyclerCheckAdapter adapter;
    /**
     * MIME types used as selection arguments for the MediaStore query, one placeholder each.
     */
    ArrayList<String> fileType;//文件类型
    /**
     * Conversion type from 0 to 6; it picks both the title in initParams and the target screen in
     * onClick.
     */
    int type;//标签类型


    /**
     * 启动当前Activity
     *
     * @param context
     */
    public static void openActivity(Context context, ArrayList<String> fileType, int type) {
        Intent intent = new Intent(context, FilesSelectActivity.class);
        intent.putExtra("key_bundle", type);
        intent.putExtra("key_common", fileType);
        context.startActivity(intent);
    }

    @Override
    protected void initParams(Intent intent) {
        type = intent.getIntExtra("key_bundle", 0);
        fileType = intent.getStringArrayListExtra("key_common");

        // A type outside 0 to 6 sets no title in this chain.
        if (type == 0) {
            super.initPubTitleBar("图片转pdf", true);
        } else if (type == 1) {
            super.initPubTitleBar("TXT转PDF", true);
        } else if (type == 2) {
            super.initPubTitleBar("表格转PDF", true);
        } else if (type == 3) {
            super.initPubTitleBar("WORD转PDF", true);
        } else if (type == 4) {
            super.initPubTitleBar("PPT转PDF", true);
        } else if (type == 5) {
            super.initPubTitleBar("PDF转WORD", true);
        } else if (type == 6) {
            super.initPubTitleBar("PDF转图片", true);
        }

    }

    @Override
    public void initializeView() {
        /*沉浸式状态栏*/
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
        super.initPubTitleBar("选择文件", true);
        mActivity = this;
        recycler_view = findViewById(R.id.recycler_view);
        ll_no_content = findViewById(R.id.ll_no_content);
        recycler_view.setLayoutManager(new LinearLayoutManager(FilesSelectActivity.this));
        adapter = new RecyclerCheckAdapter(FilesSelectActivity.this);
        recycler_view.setAdapter(adapter);
        findViewById(R.id.bt_confirm).setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Unless the saved agreement flag is 1, the method returns before any permission request,
        // and the list stays empty.
        final int is_agreement = (Integer) DASPUtils.get(mActivity, "is_agreement", 0);//是否同意了用户协议
        if (is_agreement != 1) {
            return;
        }
        //如果不是android 11以上，直接请求读取文件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            showRequestStorageDialog("com.talbevia.jieya");
        } else {
            ZipApplication.checkPermission(mActivity, new ZipApplication.PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    loadData();
                }
            });
        }

    }

    @Override
    public void continueRequestPermission() {
        ZipApplication.checkPermission(mActivity, new ZipApplication.PermissionListener() {
            @Override
            public void onPermissionGranted() {
                loadData();
            }
        });
    }

    private void loadData() {
        loadingView.showLoading("正在扫描本地文件..");
        // The scan is posted to the RecyclerView's queue, so it runs on the main thread after the
        // current message, once the loading view has been asked to show.
        recycler_view.post(new Runnable() {
            @Override
            public void run() {

                // Builds one equality test per MIME type joined by "or". For example, with
                // image/jpeg and image/png the selection is "mime_type = ? or mime_type =? " and
                // params holds those two types in the same order.
                String[] params = new String[fileType.size()];
                StringBuffer sb = new StringBuffer();
                for (int i = 0; i < fileType.size(); i++) {
                    if (i == fileType.size() - 1) {
                        sb.append("mime_type =? ");
                    } else {
                        sb.append("mime_type = ? or ");
                    }
                    params[i] = fileType.get(i);
                }
                // DATE_MODIFIED with no direction sorts oldest first, which is why the loop below
                // walks the cursor from the last row back to the first.
                Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"), null,
                        sb.toString(), params, MediaStore.Images.Media.DATE_MODIFIED);

                // A null cursor only hides the loading view; the list and the empty view are left
                // as they were.
                if (cursor == null) {
                    loadingView.hideLoading();
                    return;
                }
                // The DATA column supplies each file's path; getColumnIndexOrThrow throws if the
                // provider lacks it.
                int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                List<RecyclerDataHolder> dataHolders = new ArrayList<>();
                if (cursor.moveToLast()) {//默认拖动到最后一页，数据按照时间排批，为了让最新的数据排在头部
                    do {
                        String path = cursor.getString(column_index_data);
                        FileBean fileBean = FileScanner.newFileBean(path);
                        if (fileBean.getFileSize() == 0) {
                            continue;//有些文件大小返回的是0，指向一个假的文件，这样的文件都过滤掉
                        }
                        RecyclerDataHolder<FileBean> dataHolder = new FilesDataHolder(fileBean, true);
                        dataHolder.setItemCallBack(new RecycleItemCallBack<FileBean>() {
                            @Override
                            public void onItemClick(int i, FileBean fileBean, int type) {
                                // A click toggles selection through the adapter by item index;
                                // getSelectData later returns the chosen beans.
                                adapter.clickPosition(i);
                            }
                        });
                        dataHolders.add(dataHolder);
                    } while (cursor.moveToPrevious());
                }
                cursor.close();

                // The empty view also shows when every row was skipped for having zero size.
                if (dataHolders.isEmpty()) {
                    ll_no_content.setVisibility(View.VISIBLE);
                } else {
                    ll_no_content.setVisibility(View.GONE);
                }
                adapter.setDataHolders(dataHolders);
                loadingView.hideLoading();
            }
        });
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_files_select;
    }


    @Override
    public void onClick(View v) {
        // bt_confirm is the only view given this listener, in initializeView.
        if (v.getId() == R.id.bt_confirm) {//选择确定后，要处理对应业务
            MobclickAgent.onEvent(mActivity, "confirm");
            List<FileBean> fileBeans = adapter.getSelectData();
            // With no selection the user gets a toast and nothing opens.
            if (fileBeans == null || fileBeans.isEmpty()) {
                Toast.makeText(mActivity, "请选择文件", Toast.LENGTH_SHORT).show();
                return;
            }
            ArrayList<String> files = new ArrayList<>();
            for (FileBean fileBean : fileBeans) {
                files.add(fileBean.getFilePath());
            }
            // For types 3, 4 and 5 this branch only sets the title bar; no dialog or screen is
            // opened.
            if (type == 3) { // word转pdf
                super.initPubTitleBar("WORD转PDF", true);
            } else if (type == 4) { // ppt转pdf
                super.initPubTitleBar("PPT转PDF", true);
            } else if (type == 5) { // pdf转word
                super.initPubTitleBar("PDF转WORD", true);
            } else {
                // Every other type opens its screen only after onPassValidation fires. Type 0
                // passes all selected paths; types 1, 2 and 6 use only the first one. Type 2
                // passes a raw path, while types 1 and 6 convert theirs to a URI first.
                new PayConfigDialog(mActivity).setListener(new PayConfigDialog.PayDialogListener() {
                    @Override
                    public void onPassValidation() {
                        if (type == 0) { // 通过进入图片选择界面选择图片，再进入对应界面
                            ImgToPdfActivity.openActivity(mActivity, files);
                        } else if (type == 1) { // 通过选择txt进入txt转pdf页面
                            TxtToPdfActivity.openActivity(mActivity, FileUtil.getFileUri(files.get(0)));
                        } else if (type == 2) {
                            ExcelToPdfActivity.openActivity(mActivity, files.get(0));
                        } else if (type == 6) { // PDF转图片
                            PdfToImgActivity.openActivity(mActivity, FileUtil.getFileUri(files.get(0)));
                        }
                    }

                }).show();

            }
        }

    }
}
