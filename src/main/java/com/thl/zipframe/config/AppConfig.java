package com.thl.zipframe.config;

/**
 * Web page addresses (set from the settings resource at app start) and the support QQ number
 * (fetched from the server).
 */
public class AppConfig {

    public static String url_agreement = "";
    public static String url_private = "";
    public static String url_privacy_list = "";
    public static String url_others_list = "";
    public static String url_vip_service = "";
    public static String contact_qq = "";
}
