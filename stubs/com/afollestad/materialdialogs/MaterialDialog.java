// Replacement for the material-dialogs library (not served): the builder calls the app makes, over androidx AlertDialog.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * Only the builder calls listed here exist, and the dialog is an androidx AlertDialog with its
 * stock layout, whereas the library's MaterialDialog inflates its own layouts and offers many more
 * builder options.
 */
public class MaterialDialog extends AlertDialog {

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    private EditText input;

    protected MaterialDialog(Context context) {
        // The theme is fixed to the AppCompat light alert style here; the library instead builds
        // each dialog from its Builder, whose theme setting picks light or dark.
        super(context, androidx.appcompat.R.style.Theme_AppCompat_Light_Dialog_Alert);
    }

    public EditText getInputEditText() {
        return input;
    }

    public static class Builder {
        private final Context context;
        private CharSequence title, content, positiveText, negativeText, hint, prefill;
        private Integer backgroundColor, titleColor, contentColor, positiveColor, negativeColor;
        private boolean canceledOnTouchOutside = true;
        private int inputType = -1;
        private InputCallback inputCallback;
        private SingleButtonCallback onPositive, onNegative;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int res) { title = context.getText(res); return this; }

        public Builder content(int res) { content = context.getText(res); return this; }

        public Builder backgroundColor(int color) { backgroundColor = color; return this; }

        public Builder titleColor(int color) { titleColor = color; return this; }

        public Builder contentColor(int color) { contentColor = color; return this; }

        public Builder canceledOnTouchOutside(boolean cancel) { canceledOnTouchOutside = cancel; return this; }

        public Builder positiveText(int res) { positiveText = context.getText(res); return this; }

        public Builder negativeText(int res) { negativeText = context.getText(res); return this; }

        public Builder positiveColor(int color) { positiveColor = color; return this; }

        public Builder negativeColor(int color) { negativeColor = color; return this; }

        public Builder inputType(int type) { inputType = type; return this; }

        /** An input field; empty input is allowed. The callback runs when the positive button is pressed. */
        public Builder input(CharSequence hint, CharSequence prefill, InputCallback callback) {
            this.hint = hint;
            this.prefill = prefill;
            this.inputCallback = callback;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) { onPositive = callback; return this; }

        public Builder onNegative(SingleButtonCallback callback) { onNegative = callback; return this; }

        private static CharSequence colored(CharSequence text, Integer color) {
            if (text == null || color == null) return text;
            SpannableString s = new SpannableString(text);
            s.setSpan(new ForegroundColorSpan(color), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return s;
        }

        public MaterialDialog build() {
            MaterialDialog dialog = new MaterialDialog(context);
            dialog.setTitle(colored(title, titleColor));
            if (content != null) dialog.setMessage(colored(content, contentColor));
            if (inputCallback != null) {
                EditText edit = new EditText(dialog.getContext());
                if (inputType != -1) {
                    edit.setInputType(InputType.TYPE_CLASS_TEXT | inputType);
                    if ((inputType & InputType.TYPE_TEXT_VARIATION_PASSWORD) != 0) {
                        edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                }
                edit.setHint(hint);
                edit.setText(prefill);
                dialog.input = edit;
                dialog.setView(edit, 48, 16, 48, 0);
                if (positiveText == null) positiveText = context.getText(android.R.string.ok);
            }
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, (d, w) -> {
                    if (onPositive != null) onPositive.onClick(dialog, DialogAction.POSITIVE);
                    if (inputCallback != null) inputCallback.onInput(dialog, dialog.input.getText());
                });
            }
            if (negativeText != null) {
                dialog.setButton(BUTTON_NEGATIVE, negativeText, (d, w) -> {
                    if (onNegative != null) onNegative.onClick(dialog, DialogAction.NEGATIVE);
                });
            }
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setOnShowListener(d -> {
                if (backgroundColor != null) dialog.getWindow().setBackgroundDrawable(new ColorDrawable(backgroundColor));
                color(dialog.getButton(BUTTON_POSITIVE), positiveColor);
                color(dialog.getButton(BUTTON_NEGATIVE), negativeColor);
            });
            return dialog;
        }

        private static void color(Button button, Integer color) {
            if (button != null && color != null) button.setTextColor(color);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
