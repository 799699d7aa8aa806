/*
 * Asks for a new name for a file or folder and reports the full target path. The typed name is
 * joined to the original folder and, for files only, the original suffix is added back. Empty
 * names, names with "/" and names of existing files are refused with a toast, and the dialog stays
 * open. filePath must be set before the dialog is shown, because onCreate passes it to new File,
 * which throws for null.
 */
package com.talbevia.jieya.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.talbevia.jieya.R;
import com.thl.utils.FileUtil;

import java.io.File;
import java.util.Objects;

/**
 * Asks for a new file name (rename, or the target of a copy). The listener gets the full new path:
 * the old file's folder + the typed name + the old suffix.
 */
public class EditNameDialog extends Dialog {

    Activity activity;
    /**
     * The default title is used when setTitle is not called, for example for a rename.
     */
    String title = "重命名";
    String filePath;
    /**
     * When set, it prefills the input instead of the name taken from filePath.
     */
    String fileName;
    OnEditNameListener listener;

    public EditNameDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public EditNameDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public EditNameDialog setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public EditNameDialog setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public EditNameDialog setListener(OnEditNameListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_name);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The dialog sits at the bottom of the screen at full width.
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        Objects.requireNonNull(getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        File file = new File(filePath);
        String suffix = "";
        // The suffix is taken from the last dot, and only when that dot is not the first
        // character. "a.tar.gz" keeps ".gz", ".nomedia" keeps none, and folders keep none.
        if (!file.isDirectory() && file.getName().lastIndexOf('.') > 0)
            suffix = file.getName().substring(file.getName().lastIndexOf('.'));
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        EditText editText = findViewById(R.id.et_input_content);
        editText.setText(fileName != null ? fileName
                : file.isDirectory() ? file.getName() : FileUtil.getFileNameWithOutSuffix(filePath));
        // Places the cursor after the prefilled name.
        editText.setSelection(editText.getText().length());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        String finalSuffix = suffix;
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            String name = editText.getText().toString().trim();
            // The name is trimmed first, so a name of only spaces is refused.
            if (TextUtils.isEmpty(name) || name.contains("/")) {
                Toast.makeText(activity, "请输入正确的文件名", Toast.LENGTH_SHORT).show();
                return;
            }
            // The target always stays in the original parent folder; only the name changes.
            File target = new File(file.getParent(), name + finalSuffix);
            // Refuses any existing target, including the same name unchanged.
            if (target.exists()) {
                Toast.makeText(activity, "文件已存在", Toast.LENGTH_SHORT).show();
                return;
            }
            dismiss();
            // The listener gets the absolute path, after the dialog has closed.
            if (listener != null) listener.onConfirm(target.getAbsolutePath());
        });
    }

    public interface OnEditNameListener {
        void onConfirm(String newFilePath);
    }
}
