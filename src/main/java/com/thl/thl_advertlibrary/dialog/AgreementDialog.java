/*
 * Bottom consent dialog whose layout, agreement text and outcome all come from the caller.
 * onCreate inflates the given layout, lets the listener fill the agreement text, then wires the
 * optional tick and the two buttons. The agree button calls onConfirm only while the tick is set;
 * the disagree button always calls onCancel. Both dismiss first, and back presses and outside
 * touches are disabled.
 */
package com.thl.thl_advertlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.thl.thl_advertlibrary.R;
import com.thl.thl_advertlibrary.config.AdvertConfig;

/**
 * Bottom consent dialog on a layout given by the caller: the listener writes the agreement text
 * and gets agree or disagree. Only a button closes it; the tick at iv_choice must be set.
 */
public class AgreementDialog extends Dialog {
    private final int layoutRes;
    private final OnAgreementDialogListener listener;
    /**
     * Starts true, so agree works at once unless the user unticks.
     */
    private boolean isChoice = true;

    public AgreementDialog(Context context, int layoutRes, OnAgreementDialogListener listener) {
        super(context);
        this.layoutRes = layoutRes;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutRes);
        // The listener writes the text before any button is wired; the layout must hold
        // fhad_tv_agreement, fhad_tv_agree and fhad_tv_dis_agree.
        listener.initSpannableString(findViewById(R.id.fhad_tv_agreement), AdvertConfig.appName);
        ImageView ivChoice = findViewById(R.id.iv_choice);
        // The tick is optional in the layout; without it isChoice stays true.
        if (ivChoice != null) {
            ivChoice.setOnClickListener(v -> {
                isChoice = !isChoice;
                // The image follows the flag: icon_choose_pre when ticked, icon_choose when not.
                ivChoice.setImageResource(isChoice ? R.mipmap.icon_choose_pre : R.mipmap.icon_choose);
            });
        }
        findViewById(R.id.fhad_tv_agree).setOnClickListener(v -> {
            if (isChoice) {
                dismiss();
                listener.onConfirm();
            } else {
                Toast.makeText(getContext(), "请阅读并同意隐私协议及用户协议内容", Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.fhad_tv_dis_agree).setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
        // Only the two buttons can close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width, pinned to the bottom, on a transparent window background so the layout's own
        // background shows.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    public interface OnAgreementDialogListener {
        void onConfirm();

        void onCancel();

        void initSpannableString(TextView textView, String appName);
    }
}
