/*
 * Confirmation sheet after a successful payment; its confirm button starts LoginActivity, then the
 * dialog closes and the host activity finishes.
 */
package com.talbevia.jieya.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.talbevia.jieya.R;
import com.talbevia.jieya.ui.LoginActivity;
import com.thl.zipframe.base.BaseAppActivity;

import java.util.Objects;

public class PaySuccessDialog extends Dialog implements View.OnClickListener {


    BaseAppActivity activity;

    public PaySuccessDialog(BaseAppActivity mActivity) {
        super(mActivity);
        activity = mActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_success);

        findViewById(R.id.bt_confirm).setOnClickListener(this);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        Objects.requireNonNull(getWindow()).setGravity(Gravity.BOTTOM);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        Objects.requireNonNull(getWindow()).setWindowAnimations(R.style.BottomDialog_Animation);
        getWindow().setAttributes(p);
    }

    @Override
    public void onClick(View v) {
        // Only bt_confirm is registered, so the switch always starts LoginActivity; the dismiss
        // and finish below run after any click.
        switch (v.getId()) {
            case R.id.bt_confirm:
                activity.startActivity(new Intent(activity, LoginActivity.class));
                break;
        }
        // Back press or an outside tap only dismiss the dialog and leave the activity running,
        // since they bypass onClick.
        dismiss();
        activity.finish();

    }
}
