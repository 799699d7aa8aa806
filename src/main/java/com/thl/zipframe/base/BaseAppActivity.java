/*
 * Base activity that adds shared behaviour on top of BaseActivity. Login checks go to the
 * FrameApplication singleton. A lazily created PhotoHelper keeps its current photo Uri across
 * recreation through the saved-instance Bundle. A common title bar, found by fixed view ids, can
 * be set up and recoloured. onResume and onPause report pages to Umeng. On Android 11+ the
 * all-files-access flow runs showRequestStorageDialog, then requestStoragePermission, then the
 * system settings screen, then onActivityResult, which calls the continueRequestPermission hook
 * only when access was granted.
 */
package com.thl.zipframe.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.thl.framework.base.BaseActivity;
import com.thl.zipframe.FrameApplication;
import com.thl.zipframe.R;
import com.talbevia.jieya.utils.MyUtil;
import com.thl.zipframe.utils.PhotoHelper;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseAppActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Static and non-final, so all instances share it; onActivityResult matches the
     * settings-screen result against it.
     */
    public static int REQUEST_FILE_STORAGE_CODE = 111;

    @Override
    public void initData() {

    }

    @Override
    public boolean isMustLogin() {
        // By default no screen requires login; subclasses override this to require it.
        return false;
    }

    @Override
    public boolean isLogin() {
        // Depends on FrameApplication.onCreate having already assigned mContext.
        return FrameApplication.mContext.isLogin();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 获取PhotoHelper
     */
    private PhotoHelper mPhotoHelper;

    /**
     * Created on first use, so both the save and the restore paths get the same single helper for
     * this activity.
     */
    protected PhotoHelper getPhotoHelper() {
        if (mPhotoHelper == null) {
            mPhotoHelper = new PhotoHelper(this);
        }
        return mPhotoHelper;
    }

    public static final String EXTRA_RESTORE_PHOTO = "extra_photo";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This may create the helper just to ask it; only a non-null photo Uri is written to the
        // Bundle.
        Uri photo = getPhotoHelper().getPhoto();
        if (photo != null) {
            outState.putParcelable(EXTRA_RESTORE_PHOTO, photo);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Puts the saved Uri back into the helper, so a photo flow in progress survives the
        // activity being recreated.
        if (savedInstanceState != null) {
            Uri photo = savedInstanceState.getParcelable(EXTRA_RESTORE_PHOTO);
            if (photo != null) {
                getPhotoHelper().setPhoto(photo);
            }
        }
    }

    /**
     * Overloads chain down with defaults: showBack true, menuTitle "", then menuImg -1, where -1
     * means no image.
     */
    protected void initPubTitleBar(String title) {
        initPubTitleBar(title, true);
    }

    protected void initPubTitleBar(String title, boolean showBack) {
        initPubTitleBar(title, showBack, "");
    }

    protected void initPubTitleBar(String title, boolean showBack, String menuTitle) {
        initPubTitleBar(title, showBack, menuTitle, -1);
    }

    /**
     * Each view is optional; if the layout lacks an id, findViewById returns null and that part is
     * skipped.
     */
    protected void initPubTitleBar(String title, boolean showBack, String menuTitle, int menuImg) {
        View vBack = findViewById(R.id.pub_title_back);
        TextView tvTitle = findViewById(R.id.pub_title_title);
        View vMenu = findViewById(R.id.pub_title_menu);
        if (vBack != null) {
            // With showBack the back view finishes this activity; without it the view is GONE.
            if (showBack) {
                vBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            } else {
                vBack.setVisibility(View.GONE);
            }
        }
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        if (vMenu != null) {
            TextView tvMenuTitle = findViewById(R.id.pub_title_menu_text);
            ImageView ivMenuImg = findViewById(R.id.pub_title_menu_img);
            // Menu clicks go to this activity's onClick, which subclasses override.
            vMenu.setOnClickListener(this);
            vMenu.setVisibility(View.VISIBLE);
            // Text wins over image, and with neither the menu is hidden. For example,
            // initPubTitleBar("Files") passes "" and -1, so the menu ends GONE.
            if (!TextUtils.isEmpty(menuTitle) && tvMenuTitle != null) {
                tvMenuTitle.setText(menuTitle);
            } else if (menuImg != -1 && ivMenuImg != null) {
                ivMenuImg.setImageResource(menuImg);
            } else {
                vMenu.setVisibility(View.GONE);
            }
        }
    }

    /**
     * bgColor is a colour value passed to setBackgroundColor, not a resource id.
     */
    protected void changePubTitleColor(int bgColor, int textColor) {
        View vBar = findViewById(R.id.pub_title);
        View vBack = findViewById(R.id.pub_title_back);
        TextView tvTitle = findViewById(R.id.pub_title_title);
        View vMenu = findViewById(R.id.pub_title_menu);
        if (vBar != null) {
            vBar.setBackgroundColor(bgColor);
        }
        // Only an ImageView back button can be tinted.
        if (vBack != null && vBack instanceof ImageView) {
            ((ImageView) vBack).setColorFilter(textColor);
        }
        if (tvTitle != null) {
            tvTitle.setTextColor(textColor);
        }
        if (vMenu != null) {
            TextView tvMenuTitle = findViewById(R.id.pub_title_menu_text);
            ImageView ivMenuImg = findViewById(R.id.pub_title_menu_img);
            vMenu.setOnClickListener(this);
            // The text view takes priority; the image is tinted only when there is no text view,
            // and with neither the menu is hidden.
            if (tvMenuTitle != null) {
                tvMenuTitle.setTextColor(textColor);
            } else if (ivMenuImg != null) {
                ivMenuImg.setColorFilter(textColor);
            } else {
                vMenu.setVisibility(View.GONE);
            }
        }
    }

    protected void onResume() {
        super.onResume();
        // The page name is the concrete subclass's class name.
        MobclickAgent.onPageStart(this.getClass().getName());
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses the Glide request manager bound to the application context, not one scoped to
        // this activity.
        Glide.with(getApplicationContext()).pauseRequests();
    }

    // ***********************************安卓11申请权限************************************ //

    public void continueRequestPermission() {
    }

    /**
     * 显示申请存储权限弹窗
     *
     * @param packageName
     */
    public void showRequestStorageDialog(String packageName) {
        // All-files access exists only from API 30 (R); on older versions nothing happens.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }
        View contentV = LayoutInflater.from(this).inflate(R.layout.dialog_permission, null);
        TextView mTvGo = contentV.findViewById(R.id.dialog_button);
        // The dialog is dismissed before the settings screen is launched.
        AlertDialog mDialog = MyUtil.getCommonAlertDialog(this, contentV);
        mTvGo.setOnClickListener((v) -> {
            mDialog.dismiss();
            requestStoragePermission(packageName);
        });
        mDialog.show();
    }

    /**
     * 申请存储权限，管理所有文件
     */
    private void requestStoragePermission(String packageName) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }
        // Opens the settings page for the given package; the outcome comes back to
        // onActivityResult with REQUEST_FILE_STORAGE_CODE.
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        intent.setData(Uri.parse("package:" + packageName));
        startActivityForResult(intent, REQUEST_FILE_STORAGE_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }
        // resultCode is ignored; whether access was granted is read from
        // Environment.isExternalStorageManager().
        if (requestCode == REQUEST_FILE_STORAGE_CODE) {
            if (Environment.isExternalStorageManager()) {
                Toast.makeText(this, "管理所有文件权限授权成功", Toast.LENGTH_SHORT).show();
                //存储权限申请结束，执行后继操作
                continueRequestPermission();
            } else {
                // On denial the user only sees a toast, and continueRequestPermission is not
                // called.
                Toast.makeText(this, "管理所有文件权限未授权，压缩解压等功能可能无法正常使用", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
