/*
 * Collects a password from a bottom dialog and hands it to the listener only after it passes the
 * checks. With showTwo (the default) the second field is shown and must match the first. With
 * showTwo false that field is hidden and its content is ignored. On a failed check a toast appears
 * and the dialog stays open.
 */
package com.talbevia.jieya.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.talbevia.jieya.R;

import java.util.Objects;

/**
 * Asks for a password: two fields that must match when setting one (zip), one field when
 * opening an encrypted archive (setShowTwo(false)).
 */
public class EditPwdDialog extends Dialog {

    private final Activity mActivity;
    /**
     * Read in onCreate, so it must be set before the dialog is first shown.
     */
    private boolean showTwo = true;
    private OnEditPwdListener listener;

    public EditPwdDialog(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public EditPwdDialog setShowTwo(boolean showTwo) {
        this.showTwo = showTwo;
        return this;
    }

    public EditPwdDialog setListener(OnEditPwdListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_pwd);
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);
        Objects.requireNonNull(getWindow()).setGravity(Gravity.BOTTOM);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        EditText etPwd = findViewById(R.id.et_pwd);
        EditText etPwdAgain = findViewById(R.id.et_pwd_again);
        etPwdAgain.setVisibility(showTwo ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // The password is not trimmed, so leading and trailing spaces are part of it.
            String pwd = etPwd.getText().toString();
            if (TextUtils.isEmpty(pwd)) {
                Toast.makeText(mActivity, "请输入密码", Toast.LENGTH_SHORT).show();
            } else if (showTwo && !pwd.equals(etPwdAgain.getText().toString())) {
                Toast.makeText(mActivity, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            } else {
                // Closes first, then calls the listener, so the listener may open another dialog.
                dismiss();
                if (listener != null) {
                    listener.onConfirm(pwd);
                }
            }
        });
    }

    public interface OnEditPwdListener {
        void onConfirm(String password);
    }
}
