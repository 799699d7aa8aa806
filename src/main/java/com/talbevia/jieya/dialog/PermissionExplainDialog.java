/*
 * Top-anchored note explaining a permission request, showing either caller-supplied text or a
 * default about device identification, location analysis for fixing problems, and security.
 */
package com.talbevia.jieya.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.talbevia.jieya.R;

import java.util.Objects;

public class PermissionExplainDialog extends Dialog implements View.OnClickListener {
    private String mess = "用于识别设备，进行定位分析修复问题和安全保障等功能";
    Activity activity;
    private TextView permission;

    public PermissionExplainDialog(Activity mActivity) {
        super(mActivity);
        activity = mActivity;
    }

    public PermissionExplainDialog(Activity mActivity, String mess) {
        super(mActivity);
        activity = mActivity;
        // Replaces the default message; it is written into the text view in onCreate, so it must
        // be passed before the dialog is first shown.
        this.mess = mess;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_explain_layout);
        permission = findViewById(R.id.dialog_update_message);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Objects.requireNonNull(getWindow()).setGravity(Gravity.TOP);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        permission.setText(mess);
    }

    @Override
    public void onClick(View v) {
        dismiss();

    }

}
