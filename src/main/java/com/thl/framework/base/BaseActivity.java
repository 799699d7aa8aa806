package com.thl.framework.base;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.thl.framework.base.Anim.AnimType;
import com.thl.framework.common.LoadingView;
import com.thl.framework.common.LoadingViewImpl;
import com.thl.framework.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;

/**
 * Activity base: layout from thisLayoutResourceId(), then initializeView(), initParams(intent)
 * and initData(); registered on EventBus while it lives.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Key of the Serializable handed to a fragment by pushFragmentToBackStack. */
    public static final String KEY_DATA = "key_common";

    protected LoadingView loadingView;

    public abstract int thisLayoutResourceId();

    public abstract void initializeView();

    public void initData() {
    }

    /** Reads the starting intent; views are already bound here. */
    protected void initParams(Intent intent) {
    }

    public boolean isMustLogin() {
        return false;
    }

    public boolean isLogin() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnimType animType = thisAnimType();
        if (animType != null) {
            overridePendingTransition(animType.enter, 0);
        }
        loadingView = new LoadingViewImpl(this);
        setContentView(thisLayoutResourceId());
        initializeView();
        initParams(getIntent());
        initData();
        // after the views exist, as a sticky event is delivered at once
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        loadingView.hideLoading();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        AnimType animType = thisAnimType();
        if (animType != null) {
            overridePendingTransition(0, animType.exit);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
    }

    public void showToast(String message, int duration) {
        Toast.makeText(this, message, duration).show();
    }

    /** Colours the action bar (when there is one) and the status bar. */
    protected void changeActionBarColor(int color) {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(color));
        }
        getWindow().setStatusBarColor(color);
    }

    /**
     * Shows a new fragmentClass in getFragmentContainerId() on the back stack, handing it data
     * under KEY_DATA. The last fragment going back closes the activity.
     */
    protected void pushFragmentToBackStack(Class fragmentClass, Serializable data, int color, AnimType anim) {
        Fragment fragment;
        try {
            fragment = (Fragment) fragmentClass.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + fragmentClass, e);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DATA, data);
        fragment.setArguments(bundle);
        String name = fragmentClass.getName();
        androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (anim != null) {
            ft.setCustomAnimations(anim.enter, 0, 0, anim.exit);
        }
        ft.add(getFragmentContainerId(), fragment, name).addToBackStack(name).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    protected int getFragmentContainerId() {
        return android.R.id.content;
    }

    /** Animation of this activity coming in and going out; null for the system default. */
    protected AnimType thisAnimType() {
        return null;
    }
}
