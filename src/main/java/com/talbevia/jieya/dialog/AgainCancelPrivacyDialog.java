/*
 * Shows a centred, full-width confirmation dialog over a dimmed background and reports only a
 * confirm back to its caller. The cancel button, Back and a touch outside all close it without
 * calling the listener. The confirm button closes it and then calls doSure().
 */
package com.talbevia.jieya.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.talbevia.jieya.R;

import java.util.Objects;

public class AgainCancelPrivacyDialog extends Dialog {

    private AgainCancelPrivacyListener againListener;

    public AgainCancelPrivacyDialog(Context context, AgainCancelPrivacyListener againListener) {
        super(context);
        this.againListener = againListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_again_cancel_privacy);
        // The window attributes are set after setContentView, so the layout is in place before the
        // window is sized to full width and content height.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.dimAmount = 0.5f;
        getWindow().setAttributes(layoutParams);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        // Clearing the window background leaves only the layout's own drawing visible around the
        // content.
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before doSure() runs, so the listener acts with the
                // dialog already closing.
                dismiss();
                againListener.doSure();
            }
        });
    }

    public interface AgainCancelPrivacyListener {
        void doSure();
    }
}
