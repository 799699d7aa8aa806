package com.thl.zipframe.bean;

/**
 * The server's newest version: isUpdate 1 = the update is forced; marketPackages lists the app
 * stores (package names, comma separated) that may carry it.
 */
public class VersionModel {

    private int versionCode;
    private int isUpdate;
    private String marketPackages;
    private String version;
    private String description;
    private String md5;
    private String appUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public String getMarketPackages() {
        return marketPackages;
    }

    public String getVersion() {
        return version;
    }

    public String getDescription() {
        return description;
    }

    public String getMd5() {
        return md5;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
