/*
 * Shows a progress indicator with a message and hides it.
 */
package com.thl.framework.common;

public interface LoadingView {

    void showLoading(String message);

    void hideLoading();
}
