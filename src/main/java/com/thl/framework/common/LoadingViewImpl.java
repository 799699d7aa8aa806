/*
 * Builds the dialog lazily on the first showLoading and reuses it, so later calls only change the
 * message text.
 */
package com.thl.framework.common;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A modal dialog with a spinner and the message; it needs no layout of the host activity.
 */
public class LoadingViewImpl implements LoadingView {

    private final Activity activity;
    private Dialog dialog;
    private TextView tvMessage;

    public LoadingViewImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void showLoading(String message) {
        // Nothing is shown for a missing or finishing activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            // 24 dp in pixels, e.g. 72 at density 3.0.
            int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
            content.setPadding(padding, padding, padding, padding);
            content.addView(new ProgressBar(activity));
            tvMessage = new TextView(activity);
            tvMessage.setGravity(Gravity.CENTER);
            content.addView(tvMessage);
            dialog = new Dialog(activity);
            // Neither back nor an outside touch closes it; only hideLoading does.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(content);
        }
        tvMessage.setText(message);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // dialog is only created when activity was non-null, and dismissing after the activity is
        // destroyed is skipped; a loader never shown does nothing.
        if (dialog != null && dialog.isShowing() && !activity.isDestroyed()) {
            dialog.dismiss();
        }
    }
}
