/*
 * A single shared instance builds MaterialDialog builders with a white background, black text and
 * OK and Cancel buttons. Builders are returned unbuilt, so callers attach the button actions and
 * then show them.
 */
package com.tongbingshunag.createpdf.util;

import android.app.Activity;
import android.graphics.Color;

import com.afollestad.materialdialogs.MaterialDialog;
import com.talbevia.jieya.R;

public class DialogUtils {
    private static final DialogUtils INSTANCE = new DialogUtils();

    public static DialogUtils getInstance() {
        return INSTANCE;
    }

    /** Asks whether to overwrite a PDF of the same name; the caller adds what each button does. */
    public MaterialDialog.Builder createOverwriteDialog(Activity activity) {
        return createCustomDialog(activity, R.string.pdf_overwrite_title, R.string.pdf_overwrite_message);
    }

    /**
     * title and content are string resource ids, not text.
     */
    public MaterialDialog.Builder createCustomDialog(Activity activity, int title, int content) {
        return new MaterialDialog.Builder(activity)
                .title(title)
                .content(content)
                .backgroundColor(Color.WHITE)
                .titleColor(Color.BLACK)
                .contentColor(Color.BLACK)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel);
    }
}
