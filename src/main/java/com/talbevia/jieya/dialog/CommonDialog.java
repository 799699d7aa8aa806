/*
 * Shows a full-width dialog at the bottom of the screen with the caller's hint text and two
 * buttons. Cancel, Back and a touch outside close it silently. The confirm button closes it and
 * then calls doSure() on the listener.
 */
package com.talbevia.jieya.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.talbevia.jieya.R;

import java.util.Objects;

public class CommonDialog extends Dialog {

    private String hintText;
    private CommonListener commonListener;

    public CommonDialog(Context context, String hintText, CommonListener commonListener) {
        super(context);
        this.hintText = hintText;
        this.commonListener = commonListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_common);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //让dialog的宽填充父窗口
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Anchored to the bottom edge, unlike the centred dialogs, while still spanning the full
        // width.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.dimAmount = 0.5f;
        getWindow().setAttributes(layoutParams);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        ((TextView) findViewById(R.id.tv_hint)).setText(hintText);
        findViewById(R.id.btn_cancel).setOnClickListener((View v) -> {
            dismiss();
        });
        findViewById(R.id.btn_sure).setOnClickListener((View v) -> {
            // Dismissed first, then the listener is told, so the listener runs with the dialog
            // already closing.
            dismiss();
            commonListener.doSure();
        });
    }

    public interface CommonListener {
        void doSure();
    }
}
