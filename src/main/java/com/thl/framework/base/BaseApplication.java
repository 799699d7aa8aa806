package com.thl.framework.base;

import android.app.Application;

/**
 * Application base that keeps the login state of a user of type T.
 */
public abstract class BaseApplication<T> extends Application {

    protected boolean isLogin;

    public abstract boolean isLogin();

    public abstract void setLoginOut();

    public abstract void setLoginIn(T user);
}
