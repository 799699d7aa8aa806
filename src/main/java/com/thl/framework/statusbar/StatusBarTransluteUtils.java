/*
 * Makes the activity's content draw under a transparent status bar and switches the status bar
 * icons between dark and light. Each setter returns the same instance, so calls chain after
 * newInstance. Both setters work on the decor view's system UI flags and OR in or clear single
 * bits, so flags set elsewhere survive.
 */
package com.thl.framework.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lays the activity out under a transparent status bar and picks dark or light status bar icons.
 */
public class StatusBarTransluteUtils {

    private final Activity activity;

    private StatusBarTransluteUtils(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarTransluteUtils newInstance(Activity activity) {
        return new StatusBarTransluteUtils(activity);
    }

    public StatusBarTransluteUtils setStatusBarTransparent() {
        Window window = activity.getWindow();
        // The translucent flag would draw its own scrim, and the window's status bar colour only
        // takes effect while the window draws the system bar backgrounds itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN lays the content out under the status bar; LAYOUT_STABLE keeps the
        // insets the same when the bars change.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        return this;
    }

    public StatusBarTransluteUtils setTextBlack(boolean black) {
        // The light status bar flag exists only from API 23; below that this call changes nothing
        // and still returns this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Black text means setting the light status bar flag, which gives dark icons; false
            // clears only that bit.
            if (black) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
        return this;
    }
}
