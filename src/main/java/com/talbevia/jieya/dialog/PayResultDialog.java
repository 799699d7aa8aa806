/*
 * Bottom sheet shown after a payment that can be closed by back press, an outside tap or its
 * cancel button; only the cancel button calls the listener's doClose, after dismissing.
 */
package com.talbevia.jieya.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.talbevia.jieya.R;

import java.util.Objects;

public class PayResultDialog extends Dialog {


    private CommonListener commonListener;

    public PayResultDialog(Context context, CommonListener listener) {
        super(context);
        this.commonListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_result);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        // Dims the activity behind the sheet to half strength.
        params.dimAmount = 0.5f;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        // Closing by back or an outside touch skips doClose, so callers cannot rely on it for
        // every dismissal.
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dismiss();
            commonListener.doClose();
        });
    }


    public interface CommonListener {
        void doClose();
    }

}
