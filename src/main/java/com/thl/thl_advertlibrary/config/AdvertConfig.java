package com.thl.thl_advertlibrary.config;

/**
 * App-wide values of the library: the app's name in the consent text and the record (beian) data.
 */
public class AdvertConfig {
    public static String appName;
    public static FreeTimeModel freeTimeModel = new FreeTimeModel();

    public static class FreeTimeModel {
        private String F_BeianCode = "";
        private String F_BeianUrl = "";

        public String getF_BeianCode() {
            return F_BeianCode;
        }

        public String getF_BeianUrl() {
            return F_BeianUrl;
        }
    }
}
