/*
 * Shows a centred, full-width, dimmed confirmation dialog with a confirm and a cancel button.
 * Confirm calls doDestroyUser() on the listener and then closes the dialog. Cancel, Back or a
 * touch outside only close it.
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

public class DestroyUserDialog extends Dialog implements View.OnClickListener {

    private DestroyUserListener destroyUserListener;

    public DestroyUserDialog(Context context, DestroyUserListener destroyUserListener) {
        super(context);
        this.destroyUserListener = destroyUserListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_destroy_user);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.dimAmount = 0.5f;
        getWindow().setAttributes(layoutParams);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        findViewById(R.id.bt_confirm).setOnClickListener(this);
        findViewById(R.id.bt_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any id other than bt_confirm, here the cancel button, falls through to dismiss() without
        // calling the listener.
        switch (v.getId()) {
            case R.id.bt_confirm:
                // Here the listener runs before dismiss(), so it runs while the dialog is still
                // showing.
                destroyUserListener.doDestroyUser();
                break;
        }
        dismiss();
    }

    public interface DestroyUserListener {
        void doDestroyUser();
    }
}
