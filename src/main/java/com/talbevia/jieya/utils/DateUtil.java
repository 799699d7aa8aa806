/*
 * Formats epoch timestamps, passed as decimal strings, into display patterns in the device's
 * default time zone, and reformats one ISO-style date-time string. Each method builds its own
 * SimpleDateFormat, so no formatter instance is shared between calls or threads.
 */
package com.talbevia.jieya.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间转换
 *
 */

public class DateUtil {

    /**
     * @param format
     * @return 根据要求的格式获取当前时间
     */
    private static String getDate(String format) {
        // Private helper reached only through getDate(); it uses the device's default locale and
        // time zone.
        SimpleDateFormat formatData = new SimpleDateFormat(format);
        Date date = new Date(System.currentTimeMillis());
        String value = formatData.format(date);
        return value;
    }

    /**
     * 默认获取yyyy-MM-dd格式的日期
     */
    public static String getDate() {
        return getDate("yyyy-MM-dd");
    }

    /**
     * 获取13位时间戳
     */
    public static String getTimeMillis() {
        // Milliseconds since the epoch as a decimal string, which is 13 digits for current times.
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String getDateToString(String milSecond) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Long.valueOf throws NumberFormatException for null, empty or non-numeric input, and the
        // exception reaches the caller; the same holds for every method below.
        long lcc = Long.valueOf(milSecond);
        Date myDate = new Date(lcc);
        String mTime = sdf.format(myDate);
        return mTime;
    }
    /**
     * Produces the same MM-dd HH:mm pattern as getDateToEntrust, also from a millisecond input.
     */
    public static String getDateToStringKChart(String milSecond) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        long lcc = Long.valueOf(milSecond);
        Date myDate = new Date(lcc);
        String mTime = sdf.format(myDate);
        return mTime;
    }

    /**
     * HH:mm  MM/dd/yyyy
     */
    public static String getDateToString2(String milSecond) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm  MM/dd/yyyy");
        long lcc = Long.valueOf(milSecond);
        Date myDate = new Date(lcc);
        String mTime = sdf.format(myDate);
        return mTime;
    }

    /**
     * HH:mm  MM/dd
     */
    public static String getDateToString3(String milSecond) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm  MM/dd");
        long lcc = Long.valueOf(milSecond);
        Date myDate = new Date(lcc);
        String mTime = sdf.format(myDate);
        return mTime;
    }

    /**
     * HH:mm
     */
    public static String getDateToTime(String milSecond) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        long lcc = Long.valueOf(milSecond);
        Date myDate = new Date(lcc);
        String mTime = sdf.format(myDate);
        return mTime;
    }

    /**
     * MM/dd HH:mm
     */
    public static String getDateToCurrent(String milSecond) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm");
        long lcc = Long.valueOf(milSecond);
        Date myDate = new Date(lcc);
        String mTime = sdf.format(myDate);
        return mTime;
    }
    /**
     * MM-dd HH:mm
     *
     */
    public static String getDateToEntrust(String milSecond) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        long lcc = Long.valueOf(milSecond);
        Date myDate = new Date(lcc);
        String mTime = sdf.format(myDate);
        return mTime;
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String getDateToRecord(String milSecond) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long lcc = Long.valueOf(milSecond);
        Date myDate = new Date(lcc);
        String mTime = sdf.format(myDate);
        return mTime;
    }

    /**
     * This method and the two after it take seconds, not milliseconds, and multiply by 1000: input
     * "90" becomes 90000 ms, so it formats the moment 90 seconds after the epoch.
     */
    public static String getDateToNews(String milSecond) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        long lcc = Long.valueOf(milSecond);
        Date myDate = new Date(lcc * 1000);
        String mTime = sdf.format(myDate);
        return mTime;
    }

    /**
     * 咨询时间（只显示时间）
     *
     */
    public static String getDateToNews1(String milSecond) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        long lcc = Long.valueOf(milSecond);
        Date myDate = new Date(lcc * 1000);
        String mTime = sdf.format(myDate);
        return mTime;
    }

    /**
     * 咨询详情时间yyyy-MM-dd
     *
     */
    public static String getDateToRecordNews(String milSecond) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long lcc = Long.valueOf(milSecond);
        Date myDate = new Date(lcc * 1000);
        String mTime = sdf.format(myDate);
        return mTime;
    }
    /**
     * 公告时间转化
     *
     */
    public static String getDateToBulletin(String TString) throws ParseException {
        // Parsing uses Locale.ENGLISH and the default time zone. parse reads from the start of the
        // text and ignores anything after the seconds, so fractional seconds or a zone suffix are
        // dropped, not applied. Text that does not match the pattern throws ParseException to the
        // caller.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        Date date = sdf1.parse(TString);
        // The output drops the seconds and puts a space where the T separator was.
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String NString = sdf2.format(date);
        return NString;
    }
}
