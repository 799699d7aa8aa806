/*
 * Searches MediaStore for files whose name contains the typed text and shows them newest first.
 * doSearch reads and trims the input, then runs search only after ZipApplication.checkPermission
 * calls back. search queries by path, filters by file name and non-zero size, and builds one row
 * per hit. A row's click either shows PayConfigDialog, whose listener opens UnZipSettingActivity,
 * or opens the file with ShareUtil.
 */
package com.talbevia.jieya.ui;

import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.thl.recycleviewutils.adapter.RecyclerAdapter;
import com.thl.zipframe.base.BaseAppActivity;
import com.thl.zipframe.bean.FileBean;
import com.thl.zipframe.utils.FileScanner;
import com.thl.zipframe.utils.ShareUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Finds files in MediaStore whose name contains the typed text, newest first. A row opens like a
 * row of any list: an archive goes through the purchase check to unzip, other files open.
 */
public class FilesSearchActivity extends BaseAppActivity {

    EditText et_search;
    RecyclerView recycler_view;
    RecyclerAdapter adapter;

    @Override
    public void initializeView() {
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
        super.initPubTitleBar("搜索");
        et_search = findViewById(R.id.et_search);
        recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerAdapter(this);
        recycler_view.setAdapter(adapter);
        findViewById(R.id.tv_search).setOnClickListener(v -> doSearch());
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            doSearch();
            return true;
        });
    }

    private void doSearch() {
        // Trimmed, so input of only spaces counts as empty and shows the prompt instead of
        // querying.
        String key = et_search.getText().toString().trim();
        if (TextUtils.isEmpty(key)) {
            Toast.makeText(this, "请输入文件名", Toast.LENGTH_SHORT).show();
            return;
        }
        ZipApplication.checkPermission(this, () -> search(key));
    }

    private void search(String key) {
        List<RecyclerDataHolder> list = new ArrayList<>();
        // The LIKE pattern matches the text anywhere in the full path, and % or _ typed by the
        // user act as wildcards here; the name check below drops hits where the text is not
        // literally in the name.
        Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"), null,
                MediaStore.Files.FileColumns.DATA + " like ?", new String[]{"%" + key + "%"},
                MediaStore.Files.FileColumns.DATE_MODIFIED);
        if (cursor != null) {
            int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
            // Parks the cursor after the last row, so the first moveToPrevious lands on the
            // newest; with three rows it visits 2, 1, 0, and none when the cursor is empty.
            cursor.moveToPosition(cursor.getCount());
            while (cursor.moveToPrevious()) {
                String path = cursor.getString(dataIndex);
                // the folders of the path may hold the text too: only the name counts
                if (!new File(path).getName().toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT))) continue;
                FileBean fileBean = FileScanner.newFileBean(path);
                // Entries whose bean reports size 0 are left out of the results.
                if (fileBean.getFileSize() == 0) continue;
                FilesDataHolder holder = new FilesDataHolder(fileBean, false);
                holder.setItemCallBack(new RecycleItemCallBack<FileBean>() {
                    @Override
                    public void onItemClick(int position, FileBean data, int viewId) {
                        // Type 4 goes through the purchase dialog first; UnZipSettingActivity
                        // opens only from its listener.
                        if (data.getFileType() == 4) {
                            new PayConfigDialog(FilesSearchActivity.this).setListener(
                                    () -> UnZipSettingActivity.openActivity(FilesSearchActivity.this, data)).show();
                        } else {
                            ShareUtil.openFile(FilesSearchActivity.this, data.getFilePath());
                        }
                    }
                });
                list.add(holder);
            }
            cursor.close();
        }
        adapter.setDataHolders(list);
        // Also covers a null cursor: the list is empty and the no-content view shows.
        findViewById(R.id.ll_no_content).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_files_search;
    }
}
