/*
 * Shows the about screen: a title bar, the app version prefixed with V, a registration code from
 * AdvertConfig.freeTimeModel, and three links that each open Fhad_WebPageActivity. The
 * registration text opens its URL from the same model, and onClick maps the two agreement views to
 * AppConfig.url_agreement and AppConfig.url_private.
 */
package com.talbevia.jieya.ui.fragment;

import android.view.View;
import android.widget.TextView;

import com.talbevia.jieya.R;
import com.thl.framework.statusbar.StatusBarTransluteUtils;
import com.thl.thl_advertlibrary.activity.Fhad_WebPageActivity;
import com.thl.thl_advertlibrary.config.AdvertConfig;
import com.thl.utils.PackageUtil;
import com.thl.zipframe.base.BaseAppFragment;
import com.thl.zipframe.config.AppConfig;

public class AboutFragment extends BaseAppFragment {
    TextView tv_app_version;
    TextView tvRegisterNumber;

    @Override
    public void initializeView() {
        super.initPubTitleBar("关于我们", true);
        StatusBarTransluteUtils.newInstance(getActivity()).setStatusBarTransparent().setTextBlack(true);
        tv_app_version = rootView.findViewById(R.id.tv_app_version);
        // The version name comes from the package info; for example, 1.2.0 displays as V1.2.0.
        tv_app_version.setText("V" + PackageUtil.getVersionName(getContext()));
        tvRegisterNumber = rootView.findViewById(R.id.tv_register_number);
        tvRegisterNumber.setText(AdvertConfig.freeTimeModel.getF_BeianCode());
        // The URL is read from freeTimeModel at click time, not when the view is built.
        tvRegisterNumber.setOnClickListener(v ->
                Fhad_WebPageActivity.openActivity(getActivity(),AdvertConfig.freeTimeModel.getF_BeianUrl(),"备案网址"));
        rootView.findViewById(R.id.tv_user_privacy).setOnClickListener(this);
        rootView.findViewById(R.id.tv_secret_privacy).setOnClickListener(this);
    }

    @Override
    public int thisLayoutResourceId() {
        return R.layout.fragment_about;
    }

    @Override
    public void onClick(View view) {
        // Only the two agreement views register this listener. Any other id falls through with no
        // action.
        switch (view.getId()){
            case R.id.tv_user_privacy:
                Fhad_WebPageActivity.openActivity(getContext(), AppConfig.url_agreement,"用户协议");
                break;
            case R.id.tv_secret_privacy:
                Fhad_WebPageActivity.openActivity(getContext(), AppConfig.url_private,"隐私协议");
                break;
        }
    }
}
