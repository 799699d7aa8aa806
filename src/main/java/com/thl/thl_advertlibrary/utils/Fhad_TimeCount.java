/*
 * Countdown that passes each tick and the end on to its callback; like any CountDownTimer it runs
 * only after start() is called.
 */
package com.thl.thl_advertlibrary.utils;

import android.os.CountDownTimer;

/**
 * A countdown that reports each tick and the end to its callback.
 */
public class Fhad_TimeCount extends CountDownTimer {
    private final TimeOutCallback callback;

    /**
     * The callback must not be null, since both tick and finish call it directly.
     */
    public Fhad_TimeCount(long millisInFuture, long countDownInterval, TimeOutCallback callback) {
        super(millisInFuture, countDownInterval);
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        callback.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        callback.onFinish();
    }

    public interface TimeOutCallback {
        void onFinish();

        void onTick(long millisUntilFinished);
    }
}
