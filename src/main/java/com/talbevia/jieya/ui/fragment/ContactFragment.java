/*
 * Contact screen that shows AppConfig.contact_qq in tv_contact_qq. The confirm button, the only
 * view given a click listener, passes the same number to DeviceUtil.openQQ.
 */
package com.talbevia.jieya.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.talbevia.jieya.R;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.thl.utils.DeviceUtil;
import com.thl.zipframe.base.BaseAppFragment;
import com.thl.zipframe.config.AppConfig;

public class ContactFragment extends BaseAppFragment {

    @Override
    public void initializeView() {
        super.initPubTitleBar("联系客服", true);
        StatusBarTransluteUtils.newInstance(getActivity()).setStatusBarTransparent().setTextBlack(true);
        rootView.findViewById(R.id.bt_confirm).setOnClickListener(this);
        ((TextView)rootView.findViewById(R.id.tv_contact_qq)).setText("QQ："+AppConfig.contact_qq);
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.fragment_contact;
    }

    @Override
    public void onClick(View v) {
        // Every click lands here, because bt_confirm is the only view registered with this
        // listener.
        DeviceUtil.openQQ(getContext(),AppConfig.contact_qq);
    }
}
