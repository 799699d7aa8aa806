/*
 * Activity that hosts a single fragment chosen by an integer tag from the launching Intent.
 * initializeView reads F_TAG, F_COLOR and F_DATA, asks the subclass's getFragmentByTag for the
 * fragment class, and pushes it into fl_content with a bottom animation. A missing tag shows a
 * toast and finishes the activity.
 */
package com.thl.zipframe.base;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.thl.framework.base.Anim.AnimType;
import com.thl.zipframe.R;

/**
 * 容器类Activity(主要用于存放Fragment)，子集继承
 */
public abstract class BaseContainerActivity extends BaseAppActivity {

    public static final String F_TAG = "fragment_tag";
    public static final String F_DATA = "fragment_data";
    public static final String F_COLOR = "fragment_color";
    /**
     * Sentinel colour value: when F_COLOR equals it, the action bar is left unchanged.
     */
    protected static final int errorColor = 20000000;

    /**
     * 1关于我们
     * 2地址
     * 3意见反馈
     * 4用户中心
     * 5 我的动态，我的相册
     * 6 QQ加群
     * 7问题&帮助信息
     * 8 作品展示
     */
    public static final int fragment_about = 1;
    /**
     * The tag values run from 1 to 8 plus 11 for VIP; getFragmentByTag in subclasses maps them to
     * fragment classes.
     */
    public static final int fragment_address = 2;
    public static final int fragment_advice = 3;
    public static final int fragment_user_center = 4;
    public static final int fragment_album = 5;
    public static final int fragment_qq = 6;
    public static final int fragment_question = 7;
    public static final int fragment_work = 8;
    //VIP开通页
    public static final int fragment_vip = 11;

    @Override
    public int thisLayoutResourceId() {
        return R.layout.activity_container;
    }

    /**
     * 子集要放到容器里的Fragment
     */
    public abstract Class getFragmentByTag(int tag);

    public void initializeView() {
        Intent intent = getIntent();
        // An absent tag defaults to -1, the signal to abort.
        int tag = intent.getIntExtra(F_TAG, -1);
        int color = intent.getIntExtra(F_COLOR, -1);
        if (tag == -1) {
            showToast("数据异常", Toast.LENGTH_LONG);
            finish();
            return;
        }
        // A missing F_COLOR defaults to -1, which is not 20000000, so changeActionBarColor(-1) is
        // still called.
        if (color != errorColor) {
            super.changeActionBarColor(color);
        }
        // F_DATA may be absent, in which case null is passed with the colour.
        pushFragmentToBackStack(getFragmentByTag(tag), getIntent().getSerializableExtra(F_DATA), color, AnimType.ANIM_BOTTOM);
    }

    /**
     * This must match the container id in activity_container.
     */
    protected int getFragmentContainerId() {
        return R.id.fl_content;
    }

    protected AnimType thisAnimType() {
        return AnimType.ANIM_BOTTOM;
    }

    @Override
    public void onClick(View v) {

    }
}
