/*
 * Collects a destination folder, an archive name and an optional password for a list of FileBean
 * items passed in through the intent, then zips them into one .zip file. openActivity puts the
 * list under "key_bundle", initParams reads it back, and initData fills the name field from the
 * first item and the folder from AppFileConfig.getZipFolder(); initData finishes the activity if
 * the list is missing or empty. onClick routes folder picking, the password toggle and the confirm
 * button, and confirm reaches startZip either directly or through EditPwdDialog. startZip zips on
 * a worker thread, then on the UI thread records the archive, posts it as a sticky EventBus event
 * and returns to HomeActivity.
 */
package com.talbevia.jieya.ui;

import android.app.Activity;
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
import com.talbevia.jieya.utils.ClickUtil;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.thl.utils.FileUtil;
import com.thl.zipframe.base.BaseAppActivity;
import com.thl.zipframe.bean.FileBean;
import com.thl.zipframe.config.AppFileConfig;

import ir.mahdi.mzip.zip.ZipArchive;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ZipSettingActivity extends BaseAppActivity{

    private TextView et_input_folder,tv_zip,tv_pwd_open,tv_pwd_close;
    private EditText etInputContent;
    private LinearLayout tvSelectFolder;
    private Button btConfirm;
    /**
     * Destination folder for the archive. It is set in initData, replaced when the folder picker
     * returns, and read by startZip and by the folder-picker click.
     */
    private String folderPath;
    /**
     * Files to compress, read from the intent in initParams. initData finishes the activity when
     * this is null or empty, so later code can rely on at least one entry.
     */
    private List<FileBean> bean;
    /**
     * Decides whether confirm asks for a password first. The two password buttons toggle it, and
     * showPwdView mirrors it in their styling.
     */
    private boolean hasPwd = false;

    /**
     * Shows a toast and does not start the activity when the list is null or empty. Otherwise the
     * whole list travels as a Serializable extra, which is why the parameter is an ArrayList.
     */
    public static void openActivity(Context context, ArrayList<FileBean> beans){
        if(beans == null || beans.isEmpty()){
            Toast.makeText(context,"请选择需要压缩的文件！",Toast.LENGTH_SHORT).show();
            return;
        }
        Intent to = new Intent(context,ZipSettingActivity.class);
        to.putExtra("key_bundle",beans);
        context.startActivity(to);
    }

    @Override
    public void initializeView() {
        StatusBarTransluteUtils.newInstance(this).setStatusBarTransparent().setTextBlack(true);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        et_input_folder = findViewById(R.id.et_input_folder);
        etInputContent = findViewById(R.id.et_input_content);
        tvSelectFolder = findViewById(R.id.tv_select_folder);
        tv_zip = findViewById(R.id.tv_zip);
        tv_pwd_open = findViewById(R.id.tv_pwd_open);
        tv_pwd_open.setOnClickListener(this);
        tv_pwd_close = findViewById(R.id.tv_pwd_close);
        tv_pwd_close.setOnClickListener(this);
        btConfirm = findViewById(R.id.bt_confirm);
        btConfirm.setOnClickListener(this);
        tvSelectFolder.setOnClickListener(this);
        tv_zip.setSelected(true);
        // Shows the default zip folder at once; initData sets the same text again once the path is
        // also stored in folderPath.
        et_input_folder.setText(AppFileConfig.getZipFolder().getAbsolutePath());
        // Applies the unpassworded styling at start, since hasPwd begins as false.
        showPwdView();
    }

    @Override
    protected void initParams(Intent intent) {
        bean = (ArrayList<FileBean>) intent.getSerializableExtra("key_bundle");
    }

    @Override
    public void initData() {
        if(bean == null || bean.isEmpty()){
            finish();
            return;
        }
        // Suggests the first file's name, with its suffix removed by FileUtil, as the archive
        // name.
        etInputContent.setText(FileUtil.getFileNameWithOutSuffix(bean.get(0).getFilePath()));
        folderPath = AppFileConfig.getZipFolder().getAbsolutePath();
        et_input_folder.setText(folderPath);
    }

    public int thisLayoutResourceId() {
        return R.layout.activity_setting_zip;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data changes the destination. The picker returns a
        // FileBean under "key_bundle", and its path becomes the new folder.
        if(resultCode == Activity.RESULT_OK && data != null){
            FileBean bean = (FileBean) data.getSerializableExtra("key_bundle");
            folderPath = bean.getFilePath();
            et_input_folder.setText(folderPath);
        }
    }

    @Override
    public void onClick(View v) {
        // Read up front so the confirm branch and the password-dialog callback both use the name
        // as it was when the button was pressed.
        String resultName = etInputContent.getText().toString();
        if(v.getId() == R.id.tv_select_folder){
            // Opens the folder picker at the parent of the current destination; the choice comes
            // back through onActivityResult.
            FolderSelectActivity.openActivity(this,new File(folderPath).getParent());
        }else if(v.getId() == R.id.tv_pwd_close){
            hasPwd = false;
            showPwdView();
        }else if(v.getId() == R.id.tv_pwd_open){
            hasPwd = true;
            showPwdView();
        }else{
            // Any other registered view, which leaves the confirm button, lands here. An empty
            // name stops before any dialog or zipping.
            if(TextUtils.isEmpty(resultName)){
                showToast("压缩包名字不能为空！",0);
                return;
            }
            // With a password chosen, zipping waits for EditPwdDialog to confirm. Without one, an
            // empty string is passed as the password.
            if(hasPwd){
                new EditPwdDialog(this).setListener(new EditPwdDialog.OnEditPwdListener() {
                    @Override
                    public void onConfirm(String content) {
                        startZip(resultName,content);
                    }
                }).show();
            }else{
                startZip(resultName,"");
            }
        }

    }

    public void startZip(String zipName,String pwd){
        // Returns without zipping when ClickUtil.isFastClick(1500) reports true, so no zip thread
        // is started for that call.
        if(ClickUtil.isFastClick(1500)){
            return;
        }
        loadingView.showLoading("正在压缩...");
        // The path is folder + separator + name + ".zip"; for example, folder /sdcard/Zip and name
        // docs give /sdcard/Zip/docs.zip.
        String zipPath = folderPath + File.separator + zipName + ".zip";
        // Zipping runs off the main thread so the loading view shows; the rest returns to it.
        new Thread(() -> {
            ZipArchive zipArchive = new ZipArchive();
            // Each selected file is passed to zip with the same zipPath and password, one call per
            // file.
            for(FileBean bean:this.bean){
                zipArchive.zip(bean.getFilePath(), zipPath, pwd);
            }
            // Back on the UI thread, the result is saved as a FileBean of type 4, the type
            // DocChildFragment treats as an archive. Its size is read from the file now on disk.
            runOnUiThread(() -> {
                FileBean fileBean = new FileBean();
                fileBean.setFilePath(zipPath);
                fileBean.setFileType(4);
                fileBean.setFileSize(new File(zipPath).length());
                fileBean.setFileTime(System.currentTimeMillis());
                fileBean.save();
                showToast("压缩成功！",1);
                // Posted sticky so that a subscriber which registers after this activity finishes
                // still receives the new archive.
                EventBus.getDefault().postSticky(fileBean);
                HomeActivity.openActivity(this,R.id.mcb_zip);
                finish();
            });
        }).start();
    }

    /**
     * Swaps the blue and gray backgrounds and the white and dark text between the two password
     * buttons, so only the current choice is highlighted.
     */
    private void showPwdView(){
        if(hasPwd){
            tv_pwd_open.setBackgroundResource(R.drawable.shape_blue_12);
            tv_pwd_open.setTextColor(Color.parseColor("#FFFFFFFF"));
            tv_pwd_close.setBackgroundResource(R.drawable.shape_gray_12);
            tv_pwd_close.setTextColor(Color.parseColor("#FF18203A"));
        }else{
            tv_pwd_open.setBackgroundResource(R.drawable.shape_gray_12);
            tv_pwd_open.setTextColor(Color.parseColor("#FF18203A"));
            tv_pwd_close.setBackgroundResource(R.drawable.shape_blue_12);
            tv_pwd_close.setTextColor(Color.parseColor("#FFFFFFFF"));
        }
    }
}
