// Stand-in for the advert library's skip countdown over an SDK splash: ends five seconds after it starts.
package com.thl.thl_advertlibrary.view;

import android.content.Context;
import android.view.View;

public class CountdownView extends View {
    private CountdownListener listener;

    public CountdownView(Context context) {
        super(context);
    }

    public void setCountdownListener(CountdownListener listener) {
        this.listener = listener;
    }

    public void startCountDown() {
        if (listener != null) {
            listener.onStart();
        }
        postDelayed(() -> {
            if (listener != null) {
                listener.onEnd();
            }
        }, 5000);
    }

    public interface CountdownListener {
        void onStart();

        void onEnd();

        void onPause();
    }
}
