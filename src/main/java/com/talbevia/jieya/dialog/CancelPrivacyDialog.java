/*
 * Shows a centred confirmation dialog whose confirm button stays disabled during a ten-second
 * countdown that shows the seconds left. onCreate wires the buttons and then starts a
 * CountDownTimer. Cancel, confirm, Back and a touch outside each stop the timer and set the field
 * back to null. Only the confirm button calls the listener's doSure().
 */
package com.talbevia.jieya.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.talbevia.jieya.R;

import java.util.Objects;

public class CancelPrivacyDialog extends Dialog {

    private CancelPrivacyListener cancelPrivacyListener;
    /**
     * Held so the timer can be stopped from any exit path. It is null once stopped, which is why
     * each path checks it first.
     */
    private CountDownTimer countDownTimer;
    private TextView tv_sure;

    public CancelPrivacyDialog(Context context, CancelPrivacyListener cancelPrivacyListener) {
        super(context);
        this.cancelPrivacyListener = cancelPrivacyListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_cancel_privacy);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.dimAmount = 0.5f;
        getWindow().setAttributes(layoutParams);

        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Back or a touch outside stops the countdown as the buttons do.
        setOnCancelListener(dialog -> {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        });

        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss() does not run the cancel listener, so the buttons stop the timer
                // themselves.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                dismiss();
            }
        });
        tv_sure = findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                dismiss();
                cancelPrivacyListener.doSure();
            }
        });

        // Started last because its callbacks write to tv_sure, which has to be found first. The
        // label shows whole seconds by integer division: 7400 ms left shows 7.
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String second = String.valueOf((int) (millisUntilFinished / 1000));
                tv_sure.setText("确定（" + second + "）");
                tv_sure.setBackgroundResource(R.drawable.shape_blue_42_2);
                // Each tick disables the button again, so it stays unpressable until onFinish.
                tv_sure.setEnabled(false);
                tv_sure.setClickable(false);
            }

            @Override
            public void onFinish() {
                // onFinish restores the plain label and enables the button, so a press can now
                // reach doSure().
                tv_sure.setText("确定");
                tv_sure.setBackgroundResource(R.drawable.shape_blue_42);
                tv_sure.setEnabled(true);
                tv_sure.setClickable(true);
            }
        }.start();
    }

    public interface CancelPrivacyListener {
        void doSure();
    }
}
