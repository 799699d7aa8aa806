/*
 * Holds the feedback form's values for serialising to JSON. Only setters exist, and the field
 * names are the JSON keys.
 */
package com.thl.zipframe.bean.request;

/**
 * Feedback sent as JSON in the strEntity form field of AdviceReport.
 */
public class FeekBackInfo {

    private String F_Advice;
    private String F_Email;
    private String F_AppName;
    /**
     * Kept as a number, not a string.
     */
    private int F_VersionCode;
    private String F_UserId;

    public void setF_Advice(String f_Advice) {
        F_Advice = f_Advice;
    }

    public void setF_Email(String f_Email) {
        F_Email = f_Email;
    }

    public void setF_AppName(String f_AppName) {
        F_AppName = f_AppName;
    }

    public void setF_VersionCode(int f_VersionCode) {
        F_VersionCode = f_VersionCode;
    }

    public void setF_UserId(String f_UserId) {
        F_UserId = f_UserId;
    }
}
