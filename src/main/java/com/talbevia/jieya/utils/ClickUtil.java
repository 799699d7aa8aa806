/*
 * Rejects clicks that arrive too soon after the last accepted one, using one timestamp that every
 * caller shares under the class lock.
 */
package com.talbevia.jieya.utils;

public class ClickUtil {
    /**
     * 最近一次点击的时间
     */
    private static long lastClickTime;
    /**
     * 点击间隔时间
     */
    private static final int INTERVAL_TIME = 1000;
    /**
     * 判断是否是快速点击
     *
     * @param webPay 点击间隔时间（毫秒）
     * @return true：是  false：否
     */
    public synchronized static boolean isFastClick(int webPay) {
        long time = System.currentTimeMillis();
        // A rejected click leaves lastClickTime unchanged. With 1000, clicks at 0, 600 and 1100 ms
        // return false, true, false.
        if ( time - lastClickTime < webPay) {
            return true;
        }
        lastClickTime = time;
        return false;
    }


}
