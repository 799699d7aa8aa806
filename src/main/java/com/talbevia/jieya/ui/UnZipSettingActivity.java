/*
 * Lets the user choose an output folder name, a target directory and whether to delete the source,
 * then extracts the archive passed in as a FileBean. Paths ending in .rar go through unRar using
 * junrar. Anything else goes through unzip using zip4j, which first asks for a password when the
 * zip is encrypted. Both extract on a background thread, then on the UI thread save a FileBean
 * record for the output folder, optionally delete the archive, post EventBus events and open
 * HomeActivity before finishing. A new target directory comes back through onActivityResult from
 * FolderSelectActivity.
 */
package com.talbevia.jieya.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevia.jieya.R;
import com.talbevia.jieya.dialog.EditPwdDialog;
import com.talbevia.jieya.event.RefreshEvent;
import com.talbevia.jieya.utils.ClickUtil;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.thl.utils.FileUtil;
import com.thl.zipframe.base.BaseAppActivity;
import com.thl.zipframe.bean.FileBean;
import com.thl.zipframe.config.AppFileConfig;
import com.umeng.analytics.MobclickAgent;

import de.innosystec.unrar.Archive;
import de.innosystec.unrar.rarfile.FileHeader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import org.greenrobot.eventbus.EventBus;

public class UnZipSettingActivity extends BaseAppActivity {
    private EditText etInputContent;
    private TextView et_input_folder;
    private Button btConfirm;
    private LinearLayout tvSelectFolder;
    private TextView tv_undelete, tv_delete;
    /**
     * Read from the key_bundle extra; initData finishes the activity when it is null.
     */
    private FileBean bean;
    /**
     * Parent directory for output. An extraction writes to folderPath plus separator plus the
     * entered name, e.g. /sdcard/unzip and photos give /sdcard/unzip/photos.
     */
    private String folderPath;

    //是否删除原文件
    private boolean deleteFile = false;


    public static void openActivity(Context context, FileBean bean) {
        Intent intent = new Intent(context, UnZipSettingActivity.class);
        intent.putExtra("key_bundle", bean);
        context.startActivity(intent);
    }


    @Override
    public void initializeView() {
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        et_input_folder = findViewById(R.id.et_input_folder);
        etInputContent = findViewById(R.id.et_input_content);
        tvSelectFolder = findViewById(R.id.tv_select_folder);
        tv_undelete = findViewById(R.id.tv_undelete);
        tv_undelete.setOnClickListener(this);
        tv_delete = findViewById(R.id.tv_delete);
        tv_delete.setOnClickListener(this);
        btConfirm = findViewById(R.id.bt_confirm);
        btConfirm.setOnClickListener(this);
        tvSelectFolder.setOnClickListener(this);
        // Shows the default folder at once; initData later sets the same value and also assigns
        // folderPath.
        et_input_folder.setText(AppFileConfig.getUnZipFolder().getAbsolutePath());
        showDeleteView();
    }

    @Override
    protected void initParams(Intent intent) {
        bean = (FileBean) intent.getSerializableExtra("key_bundle");
    }

    @Override
    public void initData() {
        // Later code calls bean.getFilePath() unguarded, so without a bean the screen closes.
        if (bean == null) {
            finish();
            return;
        }
        etInputContent.setText(FileUtil.getFileNameWithOutSuffix(bean.getFilePath()));
        folderPath = AppFileConfig.getUnZipFolder().getAbsolutePath();
        et_input_folder.setText(folderPath);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // The result must carry a FileBean under key_bundle, and its path becomes the new
            // output parent.
            folderPath = ((FileBean) data.getSerializableExtra("key_bundle")).getFilePath();
            et_input_folder.setText(folderPath);
        }
    }


    private void showPWdDialog(String folderName) {
        EditPwdDialog dialog = new EditPwdDialog(this);
        dialog.setShowTwo(false).setListener(new EditPwdDialog.OnEditPwdListener() {
            @Override
            public void onConfirm(String text) {
                // The entered password is used only for zips; rar paths go to unRar with an empty
                // password.
                if (bean.getFilePath().endsWith(".rar")) {
                    unRar(bean.getFilePath(), folderPath + File.separator + folderName, "");
                } else {
                    unzip(bean.getFilePath(), folderPath + File.separator + folderName, text);
                }
            }
        }).show();
    }


    @Override
    public void onClick(View v) {
        // The keep, delete and folder-picker clicks return early, so only other clicks, such as
        // the confirm button, reach extraction.
        if (v.getId() == R.id.tv_undelete) {
            deleteFile = false;
            showDeleteView();
            return;
        } else if (v.getId() == R.id.tv_delete) {
            deleteFile = true;
            showDeleteView();
            return;
        } else if (v.getId() == R.id.tv_select_folder) {
            // The picker opens at the parent of the current folder, e.g. /sdcard/unzip opens at
            // /sdcard.
            FolderSelectActivity.openActivity(this, new File(folderPath).getParent());
            return;
        }

        String folderName = etInputContent.getText().toString();

        if (TextUtils.isEmpty(folderName)) {
            showToast("名字不能为空！", Toast.LENGTH_SHORT);
            return;
        }
        MobclickAgent.onEvent(this, "decompress1");
        // The suffix test is case-sensitive, so a name ending in .RAR takes the zip branch.
        if (bean.getFilePath().endsWith(".rar")) {//rar
            unRar(bean.getFilePath(), folderPath + File.separator + folderName, "");
        } else {//zip去判断是否加密，rar不处理
            ZipFile zipFile = null;
            try {
                // The zip is opened here only to read its encryption flag. A ZipException shows
                // its message, and nothing is extracted.
                zipFile = new ZipFile(bean.getFilePath());
                if (zipFile.isEncrypted()) {
                    //zip包已加密，需要私密密码
                    showPWdDialog(folderName);
                } else {
                    unzip(bean.getFilePath(), folderPath + File.separator + folderName, "");
                }
            } catch (ZipException e) {
                e.printStackTrace();
                showToast(e.getMessage(), Toast.LENGTH_SHORT);
            }
        }


    }


    /**
     * 解压
     */
    public void unzip(String zipFilePath, String descPath, String password) {
        // Returns before the loading view appears when ClickUtil.isFastClick(1500) reports true.
        if (ClickUtil.isFastClick(1500)) {
            return;
        }
        loadingView.showLoading("正在解压...");
        // Extraction runs off the main thread so the loading view shows; the rest returns to it.
        new Thread(() -> {
            try {
                ZipFile zipFile = new ZipFile(zipFilePath);
                // The password is applied only to encrypted zips; for plain zips the argument is
                // ignored.
                if (zipFile.isEncrypted()) {
                    zipFile.setPassword(password);
                }
                zipFile.extractAll(descPath);

                runOnUiThread(() -> {
                    // Runs only after extractAll succeeded. The record stores descPath with type 7
                    // and the current time.
                    FileBean record = new FileBean();

                    record.setFilePath(descPath);
                    record.setFileType(7);
                    record.setFileTime(System.currentTimeMillis());
                    record.setFileSize(new File(descPath).length());

                    record.save();

                    // With deleteFile set, the archive is removed, then a sticky FileBean with
                    // only type 4 set and a RefreshEvent with the unzip-delete flag are posted.
                    if (deleteFile) {
                        new File(zipFilePath).delete();
                        FileBean zipRecordsChanged = new FileBean();
                        zipRecordsChanged.setFileType(4);
                        EventBus.getDefault().postSticky(zipRecordsChanged);

                        RefreshEvent refreshEvent = new RefreshEvent();
                        refreshEvent.setRefrshUnZipDelete(true);
                        EventBus.getDefault().post(refreshEvent);
                    }
                    showToast("解压成功！", Toast.LENGTH_LONG);
                    // Posted sticky, so a subscriber that registers after this call still receives
                    // the record.
                    EventBus.getDefault().postSticky(record);
                    HomeActivity.openActivity(this, R.id.mcb_unzip);
                    finish();
                });
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(() -> {
                    // Any failure in opening, password or extraction ends here with no record
                    // saved and no deletion.
                    loadingView.hideLoading();
                    showToast("解压失败", Toast.LENGTH_LONG);
                });
            }
        }).start();
    }


    //参数1： 要解压的文件路径   参数2： 解压到那路径 参数3： 解压密码
    public void unRar(String fileName, String targetPath, String password) {
        loadingView.showLoading("正在解压...");
        // Extraction runs off the main thread so the loading view shows; the rest returns to it.
        new Thread(() -> {
            Archive archive = null;
            FileOutputStream fos = null;
            try {
                archive = new Archive(new File(fileName));
                // An encrypted rar is only reported. No record or deletion follows, and the
                // finally block still hides the loading view.
                if (archive.isEncrypted()) {
                    runOnUiThread(() -> showToast("压缩包被加密,无法解压", Toast.LENGTH_LONG));
                } else {
                    FileHeader fh = null;
                    for (int i = 0; i < archive.getFileHeaders().size(); i++) {
                        fh = archive.getFileHeaders().get(i);
                        String entryFileName = "";
                        // Unicode headers carry the wide name; other headers use the plain string
                        // name.
                        if (fh.isUnicode()) {
                            entryFileName = fh.getFileNameW().trim();
                        } else {
                            entryFileName = fh.getFileNameString().trim();
                        }
                        // Backslash separators become /, so a stored name a\b.txt becomes the
                        // nested file a/b.txt under targetPath.
                        entryFileName = entryFileName.replaceAll("\\\\", "/");
                        File file = new File(targetPath, entryFileName);
                        // Entries whose canonical path falls outside targetPath, such as ../x, are
                        // skipped rather than written.
                        if (!isInsideFolder(new File(targetPath), file)) {
                            continue;
                        }
                        if (fh.isDirectory()) {
                            file.mkdirs();
                        } else {
                            File parent = file.getParentFile();
                            // Parents are created here because a file entry may come before its
                            // directory header or have none.
                            if (parent != null && !parent.exists()) {
                                parent.mkdirs();
                            }
                            // Each stream is closed after its entry, and fos still refers to the
                            // last one for the finally block.
                            fos = new FileOutputStream(file);
                            archive.extractFile(fh, fos);
                            fos.close();
                        }
                    }
                    //关闭压缩包
                    archive.close();

                    runOnUiThread(() -> {
                        FileBean record = new FileBean();

                        record.setFilePath(targetPath);
                        record.setFileType(7);
                        record.setFileTime(System.currentTimeMillis());
                        record.setFileSize(new File(targetPath).length());

                        record.save();

                        if (deleteFile) {//需要删除压缩包
                            new File(fileName).delete();

                            FileBean bean = new FileBean();
                            bean.setFileType(4);
                            EventBus.getDefault().postSticky(bean);

                            RefreshEvent refreshEvent = new RefreshEvent();
                            refreshEvent.setRefrshUnZipDelete(true);
                            EventBus.getDefault().post(refreshEvent);
                        }


                        showToast("解压成功！", Toast.LENGTH_LONG);
                        EventBus.getDefault().postSticky(record);
                        HomeActivity.openActivity(this, R.id.mcb_unzip);
                        finish();
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, including an IOException from isInsideFolder, produces this same
                // toast.
                runOnUiThread(() -> showToast("解压失败，不支持v5以上的压缩包", Toast.LENGTH_LONG));
            } finally {
                // Runs on every outcome, including success and the encrypted case.
                runOnUiThread(loadingView::hideLoading);
                // These closes cover an exception thrown partway through an entry; their own
                // errors are only printed.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (archive != null) {
                    try {
                        archive.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Canonical paths resolve .. segments, and the base gets a trailing separator so that a
     * sibling such as /out2 does not pass for /out. Example: base /out with entry ../etc/x
     * resolves to /etc/x and fails, while a/b resolves to /out/a/b and passes. An IOException from
     * canonicalization propagates to unRar's catch.
     */
    private static boolean isInsideFolder(File base, File file) throws IOException {
        String basePath = base.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return filePath.equals(basePath) || filePath.startsWith(prefix);
    }

    private void showDeleteView() {

        // The selected option gets the blue shape and white text, and the other option gets the
        // gray shape and dark text.
        if (deleteFile) {
            tv_delete.setBackgroundResource(R.drawable.shape_blue_12);
            tv_delete.setTextColor(Color.parseColor("#FFFFFFFF"));
            tv_undelete.setBackgroundResource(R.drawable.shape_gray_12);
            tv_undelete.setTextColor(Color.parseColor("#FF18203A"));
        } else {
            tv_delete.setBackgroundResource(R.drawable.shape_gray_12);
            tv_delete.setTextColor(Color.parseColor("#FF18203A"));
            tv_undelete.setBackgroundResource(R.drawable.shape_blue_12);
            tv_undelete.setTextColor(Color.parseColor("#FFFFFFFF"));
        }
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_setting_unzip;
    }
}
