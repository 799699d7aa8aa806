/*
 * Wraps the app's default SharedPreferences for a few settings: advert display counters, the last
 * clean time, the install time, a JSON-encoded whitelist and boolean acceleration switches. init
 * must run first, because every accessor uses the static preferences field and getListAppLocked
 * also uses the Gson instance created there. Writes go through apply, so the in-memory values
 * change at once while the disk write is queued asynchronously.
 */
package com.talbevia.jieya.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PreferenceUtils {
    private static final String LAST_TIME_BATTERY = "last time battery";
    public static final String TURN_ON_NOTI_BATTERY_FULL = "turn on notifi battery full";
    public static final String ACCELERATION_WIFI = "acceleration wifi";
    public static final String ACCELERATION_BLUETOOTH = "acceleration bluetooth";
    public static final String ACCELERATION_BRIGHTNESS= "acceleration brightness";
    public static final String ACCELERATION_SYNC = "acceleration syncchonized";
    private static final String LIST_APP_SKIP = "list app skip";
    private static final String TIME_INSTALL_APP = "time install app";
    private static final String WHITE_LIST = "whitelist";
    private static final String ON_OFF_CHARGE_ACCELERATION = "on off charge acceleration";
    private static final String SHOW_AD_TIMES = "show ad times";
    private static final String SHOW_AD_TIME = "show ad time";
    private static final String SHOW_CLEAN_TIME = "show clean time";

    /**
     * Null until init runs; any accessor called before that throws NullPointerException.
     */
    private static SharedPreferences preferences;
    private static Gson gson;

    public static void init(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        gson = new Gson();
    }

    public static void setShowAdTimes(int times){
        preferences.edit().putInt(SHOW_AD_TIMES,times).apply();
    }

    public static int getShowAdTimes(){
        return preferences.getInt(SHOW_AD_TIMES,0);
    }

    public static void setShowAdTime(String time){
        preferences.edit().putString(SHOW_AD_TIME,time).apply();
    }

    public static String getShowAdTime(){
        // Returns an empty string when nothing has been stored.
        return preferences.getString(SHOW_AD_TIME,"");
    }

    public static void setCleanTime(){
        preferences.edit().putLong(SHOW_CLEAN_TIME,System.currentTimeMillis()).apply();
    }

    /**
     * Returns 0, boxed as Long, until setCleanTime has run once.
     */
    public static Long getCleanTime(){
        return preferences.getLong(SHOW_CLEAN_TIME,0);
    }
    public static boolean isCleanCache(){
        // True once more than 600000 ms (ten minutes) have passed since setCleanTime. With nothing
        // stored, the difference is the whole current epoch time, so the result is true.
        return System.currentTimeMillis() - getCleanTime() > 10 * 60 * 1000;
    }

    public static long getTimeInstallApp() {
        return preferences.getLong(TIME_INSTALL_APP, 0);
    }

    public static void setTimeInstallApp(long time) {
        preferences.edit().putLong(TIME_INSTALL_APP, time).apply();
    }

    public static ArrayList<String> getListAppLocked() {
        // Returns null when the key is absent. Otherwise it decodes the stored JSON array and
        // copies it into an ArrayList, because Arrays.asList gives a fixed-size list.
        if (preferences.contains(WHITE_LIST)) {
            String json = preferences.getString(WHITE_LIST, null);
            List<String> list = Arrays.asList(gson.fromJson(json, String[].class));
            return new ArrayList<>(list);
        }
        return null;
    }

    public static boolean isOnChargeAcceleration() {
        return preferences.getBoolean(ON_OFF_CHARGE_ACCELERATION,false);
    }

    public static void setChargeAcceleration(boolean isOn) {
        preferences.edit().putBoolean(ON_OFF_CHARGE_ACCELERATION,isOn).apply();
    }

    /**
     * Takes any key the caller supplies; a key never stored reads back as false.
     */
    public static void setValueAcceleration(String Key,boolean value) {
        preferences.edit().putBoolean(Key,value).apply();
    }

    public static boolean getValueAcceleration(String Key) {
        return preferences.getBoolean(Key,false);
    }
}
