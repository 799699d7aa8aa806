/*
 * Read-only answer of /api/shareConfig, filled from JSON by field name, so the field names match
 * the server's keys.
 */
package com.thl.zipframe.bean.vip;

/**
 * What /api/shareConfig says to share (is_switch 0 = sharing off).
 */
public class ShareConfig {

    private int is_switch;
    private String icon;
    private String title;
    private String description;
    private String url;

    public int getIs_switch() {
        return is_switch;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
