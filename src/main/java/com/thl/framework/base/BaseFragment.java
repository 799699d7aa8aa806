/*
 * Base for fragments: onCreateView inflates the layout from thisLayoutResourceId into rootView,
 * creates a LoadingViewImpl for the host activity, then calls initializeView and initData in that
 * order, so subclasses find their views through rootView and can use them in initData. EventBus
 * registration follows the view: it is made at the end of onCreateView and dropped in
 * onDestroyView.
 */
package com.thl.framework.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.thl.framework.common.LoadingView;
import com.thl.framework.common.LoadingViewImpl;
import com.thl.framework.event.LoginEvent;
import com.thl.zipframe.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment base: rootView from thisLayoutResourceId(), then initializeView() and initData();
 * registered on EventBus while its view lives.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected LoadingView loadingView;

    public abstract int thisLayoutResourceId();

    public abstract void initializeView();

    public void initData() {
    }

    public boolean isMustLogin() {
        return false;
    }

    public boolean isLogin() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the returned view to the container.
        rootView = inflater.inflate(thisLayoutResourceId(), container, false);
        loadingView = new LoadingViewImpl(getActivity());
        initializeView();
        // Runs on every view creation, so a fragment whose view is recreated loads its data again.
        initData();
        // EventBus refuses to register a class with no @Subscribe method; the empty onEvent below
        // gives every subclass one.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Dismisses a dialog still showing when the view goes away.
        loadingView.hideLoading();
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
    }

    /** The host activity. */
    public Activity getSumContext() {
        return getActivity();
    }

    public void showToast(String message, int duration) {
        Toast.makeText(getActivity(), message, duration).show();
    }

    /** Title text and back button (which goes back in the host) of the pub_title bar. */
    protected void initPubTitleBar(String title, boolean showBack) {
        TextView tvTitle = rootView.findViewById(R.id.pub_title_title);
        // Null checks let layouts without the shared title bar call this without failing.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        View vBack = rootView.findViewById(R.id.pub_title_back);
        if (vBack != null) {
            vBack.setVisibility(showBack ? View.VISIBLE : View.GONE);
            vBack.setOnClickListener(v -> getSumContext().onBackPressed());
        }
    }
}
