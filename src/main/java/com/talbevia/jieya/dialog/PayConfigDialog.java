/*
 * Decides whether a paid action may proceed: show() either calls the listener's onPassValidation
 * at once or displays an upgrade prompt. Users whose status is 2 always pass. Everyone else passes
 * while a stored ad-video counter is below its stored limit, each pass using one unit; after that
 * they see the dialog, whose confirm button opens PayActivity.
 */
package com.talbevia.jieya.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbevia.jieya.R;
import com.talbevia.jieya.ZipApplication;
import com.talbevia.jieya.ui.PayActivity;
import com.thl.thl_advertlibrary.helper.TTAdRewardVideoHelper;
import com.thl.zipframe.config.PreferenceConfig;

import java.util.Objects;

public class PayConfigDialog extends Dialog implements View.OnClickListener {

    Activity mActivity;
    private Button bt_cancel;
    private Button bt_confirm;

    private LinearLayout ll_advideo_count;
    private TextView tv_advideo_count;
    TTAdRewardVideoHelper helper;
    PayDialogListener listener;


    public PayConfigDialog setListener(PayDialogListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Both values are read once in the constructor, so a changed limit in preferences is only seen
     * by dialogs created afterwards.
     */
    private int adVideoLimit;
    private int adVideoCount;

    public PayConfigDialog(Activity mActivity) {
        super(mActivity);
        this.mActivity = mActivity;
        helper = new TTAdRewardVideoHelper(mActivity);
        adVideoLimit = PreferenceConfig.getKeyValue("advideo_limit", Integer.class);
        adVideoCount = PreferenceConfig.getKeyValue("advideo_count", Integer.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_config);
        bt_cancel = findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(this);
        bt_confirm = findViewById(R.id.bt_confirm);
        bt_confirm.setOnClickListener(this);


        findViewById(R.id.iv_cancel).setOnClickListener(this);

        ll_advideo_count = findViewById(R.id.ll_advideo_count);
        tv_advideo_count = findViewById(R.id.tv_advideo_count);
        // Neither back nor an outside tap closes the prompt; only the buttons routed to onClick
        // dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        Objects.requireNonNull(getWindow()).setGravity(Gravity.CENTER);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        Objects.requireNonNull(getWindow()).setWindowAnimations(R.style.BottomDialog_Animation);
        getWindow().setAttributes(p);

    }


    @Override
    public void show() {

        // The listener must be set before show(), since both pass paths call it.
        if (ZipApplication.mContext.mUser != null && ZipApplication.mContext.mUser.getStatus() == 2) {
            listener.onPassValidation();
        } else {
            // Free passes from rewarded ads until the configured limit is used up
            if (adVideoLimit > 0) {
                // Example: with limit 3 and stored count 1, the count becomes 2, is saved, and the
                // action proceeds without the dialog; at count 3 the dialog is shown instead.
                if (adVideoCount < adVideoLimit) {
                    adVideoCount++;
                    PreferenceConfig.setKeyValue("advideo_count", adVideoCount);
                    listener.onPassValidation();
                } else {
                    super.show();
                }
            } else {
                // A limit of zero or less turns free passes off entirely.
                super.show();
            }
        }


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_confirm:
                PayActivity.openActivity(mActivity);
                break;
        }
        // Every registered button, including cancel and the close icon, dismisses the dialog; only
        // confirm also opens PayActivity.
        dismiss();
    }


    public interface PayDialogListener {
        void onPassValidation();
    }

}
