package com.thl.framework.event;

/**
 * Posted on EventBus when the user logs in (true) or out (false).
 */
public class LoginEvent {

    private boolean isLogin;

    public LoginEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isLogin() {
        return isLogin;
    }
}
