/*
 * Bottom-anchored passphrase prompt. The confirm button compares the trimmed input with a fixed
 * phrase and calls the listener's doSure only on an exact match. Cancel, back and outside taps
 * just close it.
 */
package com.talbevia.jieya.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.talbevia.jieya.R;

import java.util.Objects;

public class TestDialog extends Dialog {

    private Context mContext;
    private CommonListener commonListener;

    public TestDialog(Context context, CommonListener listener) {
        super(context);
        this.mContext = context;
        this.commonListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_test_name);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        params.dimAmount = 0.5f;
        getWindow().setAttributes(params);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        EditText editText = findViewById(R.id.et_input_content);

        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Trimming means leading or trailing spaces are accepted; the comparison itself is
            // case-sensitive.
            String content = editText.getText().toString().trim();
            // Empty input and any other mismatch both show the error toast and keep the dialog
            // open for another try.
            if (TextUtils.isEmpty(content) || !content.equals("zip2021")) {
                Toast.makeText(mContext, "错误口令，请重新输入", Toast.LENGTH_SHORT).show();

            } else {
                // Dismisses before calling doSure, so the callback runs with the prompt already
                // closed.
                dismiss();
                commonListener.doSure();
            }

        });
    }


    public interface CommonListener {
        void doSure();
    }

}
