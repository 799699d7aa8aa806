/*
 * Shows a centred, full-width dialog with two choices and reports the choice to the caller through
 * AgainListener. Each button first dismisses the dialog, then calls doExitApp() or doBack(). Back
 * or a touch outside closes it without calling either method.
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

public class AgainDialog extends Dialog {

    private AgainListener againListener;

    public AgainDialog(Context context, AgainListener againListener) {
        super(context);
        this.againListener = againListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_again);
        // The window attributes are changed after setContentView and take effect only when
        // setAttributes is called.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.dimAmount = 0.5f;
        getWindow().setAttributes(layoutParams);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener runs after dismiss(), so whatever it does, such as leaving the
                // screen, happens with the dialog already closing.
                againListener.doExitApp();
            }
        });
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                againListener.doBack();
            }
        });
    }

    public interface AgainListener {
        void doExitApp();

        void doBack();
    }
}
