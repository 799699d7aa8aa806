/*
 * Application subclass that sets up app-wide services at startup and keeps the logged-in user.
 * onCreate stores this instance in a static field, initialises preference and file configuration,
 * installs a shared OkHttp client with a disk cache, calls HttpVipMethodUtils.getContact(), and
 * pre-initialises Umeng with the channel from the manifest. Login state is held in two places: the
 * in-memory mUser plus the inherited isLogin flag, and a UserVipModel row in the LitePal database.
 * setLoginIn and setLoginOut change both places, and isLogin reloads from the database when the
 * in-memory state is not enough.
 */
package com.thl.zipframe;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.thl.framework.ConstantConfig;
import com.thl.framework.base.BaseApplication;
import com.thl.zipframe.bean.vip.HttpVipMethodUtils;
import com.thl.zipframe.bean.vip.UserVipModel;
import com.thl.zipframe.config.AppFileConfig;
import com.thl.zipframe.config.PreferenceConfig;
import com.umeng.commonsdk.UMConfigure;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import org.litepal.LitePal;

public abstract class FrameApplication extends BaseApplication<UserVipModel> {

    public static FrameApplication mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that static callers, such as BaseAppActivity.isLogin via
        // FrameApplication.mContext, can reach this instance.
        mContext = this;
        PreferenceConfig.init(this);
        AppFileConfig.init(mContext);

        // 配置HTTP
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .cache(new Cache(new File(mContext.getExternalCacheDir(), "responses"), 60 * 1024 * 1024))
                .writeTimeout(10000L, TimeUnit.MILLISECONDS) // 发送数据
                .connectTimeout(10000L, TimeUnit.MILLISECONDS) // 连接
                .readTimeout(10000L, TimeUnit.MILLISECONDS) // 读取数据
                .build();
        // The cache is 60 * 1024 * 1024 = 62,914,560 bytes under "responses" in the external cache
        // dir, and each timeout is 10 s; the client is then shared through OkHttpUtils.
        OkHttpUtils.initClient(httpClient);

        HttpVipMethodUtils.getContact();

        //友盟预初始化
        //加载友盟相关初始化参数
        try {
            ApplicationInfo appInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(),
                    PackageManager.GET_META_DATA);
            String umeng_appkey = ConstantConfig.UMengAppKey;
            // GET_META_DATA is needed for metaData to be filled; the app key comes from
            // ConstantConfig, and the channel comes from the manifest's UMENG_CHANNEL entry.
            String umeng_channel = appInfo.metaData.getString("UMENG_CHANNEL");
            Log.d("FrameApplication:", "umeng_appkey:" + umeng_appkey);
            Log.d("FrameApplication:", "umeng_channel:" + umeng_channel);
            UMConfigure.preInit(this, umeng_appkey, umeng_channel);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cached copy of the single stored user row.
     */
    public UserVipModel mUser;

    @Override
    public boolean isLogin() {
        // Fast path with no database query: the flag is set and the cached user is not a "skip"
        // login.
        if (isLogin && mUser != null && !TextUtils.equals(mUser.getLogin_type(), "skip")) {
            return true;
        }
        // Otherwise reload the first stored row. A missing row or a "skip" login clears the flag;
        // a real user leaves the flag as it was.
        mUser = LitePal.findFirst(UserVipModel.class);
        if (mUser == null || TextUtils.equals(mUser.getLogin_type(), "skip")) {
            isLogin = false;
        }
        return isLogin;
    }

    @Override
    public void setLoginOut() {
        isLogin = false;
        if (mUser != null) {
            // Removes the stored row so that a later isLogin reload finds nothing.
            mUser.delete();
            mUser = null;
        }
    }

    @Override
    public void setLoginIn(UserVipModel user) {
        // The previous row is deleted before the new user is saved, so findFirst in isLogin is not
        // left holding an older row ahead of this one.
        if (mUser != null) {
            mUser.delete();
            mUser = null;
        }
        mUser = user;
        mUser.save();
        isLogin = true;
    }
}
