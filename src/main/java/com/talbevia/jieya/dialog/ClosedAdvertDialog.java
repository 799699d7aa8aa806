/*
 * Shows a centered, full-width dialog with a transparent window background. Cancel only closes the
 * dialog. Confirm closes it and then finishes the activity it was built with.
 */
package com.talbevia.jieya.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.talbevia.jieya.R;

/**
 * Exit confirmation on the home screen: "退出" finishes the activity, "取消" keeps it.
 */
public class ClosedAdvertDialog extends Dialog {
    /**
     * This is the activity that gets finished on confirm, not just the dialog's context.
     */
    private final Activity activity;

    public ClosedAdvertDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_closed_advert);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);
        // The transparent window drops the default dialog frame, so only the layout's own
        // background shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // The dialog is dismissed before finish() so it is not left attached to a finishing
            // activity.
            dismiss();
            activity.finish();
        });
    }
}
