/*
 * Shows a bottom-anchored consent dialog that cannot be cancelled, with agreement text styled by
 * its listener, a check toggle, and agree and disagree buttons. onCreate fills the text with the
 * app name and passes it to listener.initSpannableString, then wires the buttons. Both buttons act
 * only while isChoice is true: they then call onConfirm or onCancel on the listener and dismiss,
 * and otherwise they show a toast. The listener must be non-null, since onCreate calls it without
 * a check.
 */
package com.talbevia.jieya.splash;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevia.jieya.R;
import com.thl.thl_advertlibrary.config.AdvertConfig;

public class AgreementDialog extends Dialog {
        /**
         * Starts true, so both buttons work straight away; each tap on iv_choice flips it and
         * swaps the icon.
         */
        private boolean isChoice = true;
        private Context context;
        OnAgreementDialogListener listener;

        public AgreementDialog(Context context, OnAgreementDialogListener listener) {
            super(context);
            this.context = context;
            this.listener = listener;
        }

        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            this.setContentView(R.layout.fhad_dialog_agreement);
            // The same app name fills all four format arguments, so the string resource can place
            // it in up to four spots.
            String str = String.format(this.getContext().getString(R.string.fhad_app_agreement), new Object[]{AdvertConfig.appName, AdvertConfig.appName, AdvertConfig.appName, AdvertConfig.appName});
            TextView tv_agreement = this.findViewById(R.id.fhad_tv_agreement);
            TextView tvAgree = this.findViewById(R.id.fhad_tv_agree);
            TextView tvDisAgree = this.findViewById(R.id.fhad_tv_dis_agree);

            ImageView iv_choice = findViewById(R.id.iv_choice);
            iv_choice.setOnClickListener(v -> {
                if (isChoice) {
                    isChoice = false;
                    iv_choice.setImageResource(R.mipmap.icon_choose);
                } else {
                    isChoice = true;
                    iv_choice.setImageResource(R.mipmap.icon_choose_pre);
                }
            });

            // The listener, not the dialog, decides how the text is styled and linked; it receives
            // both the target view and the formatted string.
            listener.initSpannableString(tv_agreement, str);
            tvAgree.setOnClickListener(v -> {
                if (isChoice) {
                    listener.onConfirm();
                    dismiss();
                } else {
                    Toast.makeText(context, "请阅读并同意隐私协议及用户协内容", Toast.LENGTH_SHORT).show();
                }
            });
            tvDisAgree.setOnClickListener(v -> {
                if (isChoice) {
                    listener.onCancel();
                    dismiss();
                } else {
                    Toast.makeText(context, "请阅读并同意隐私协议及用户协内容", Toast.LENGTH_SHORT).show();
                }
            });

            // Back presses and outside taps are both blocked, so the two buttons are the only way
            // to close the dialog.
            this.setCancelable(false);
            this.setCanceledOnTouchOutside(false);
            Window window = this.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // -1 is MATCH_PARENT and 80 is Gravity.BOTTOM, giving a full-width sheet pinned to the
            // bottom of the screen; the transparent window background lets the layout's own shape
            // show.
            layoutParams.width = -1;
            layoutParams.gravity = 80;
            window.setAttributes(layoutParams);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        public interface OnAgreementDialogListener {
            void onConfirm();

            void onCancel();

            void initSpannableString(TextView textView, String text);
        }
}
