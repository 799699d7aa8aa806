/*
 * Shows a full-width, centred dialog that Back and an outside touch cannot close, so the user has
 * to press one of its two buttons. Either button closes the dialog and then finishes the activity
 * passed to the constructor.
 */
package com.talbevia.jieya.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.talbevia.jieya.R;

import java.util.Objects;

public class ConvertSuccessDialog extends Dialog implements View.OnClickListener {
    Activity activity;
    public ConvertSuccessDialog(Activity context) {
        super(context);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_convert_success);
        findViewById(R.id.bt_confirm).setOnClickListener(this);
        findViewById(R.id.bt_cancel).setOnClickListener(this);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        // The width change goes into this attributes object and reaches the window only through
        // setAttributes at the end of onCreate.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        Objects.requireNonNull(getWindow()).setGravity(Gravity.CENTER);

        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        Objects.requireNonNull(getWindow()).setWindowAnimations(R.style.BottomDialog_Animation);
        Objects.requireNonNull(getWindow()).setAttributes(attributes);
    }

    @Override
    public void onClick(View v) {
        // Both buttons end the same way: the dialog closes, then the activity finishes.
        dismiss();
        switch (v.getId()) {
            case R.id.bt_confirm:

                break;
        }
        activity.finish();
    }
}
