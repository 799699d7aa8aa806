/*
 * Mutable carrier for two independent boolean refresh flags, each false until its setter is
 * called, which a receiver reads through the two getters.
 */
package com.talbevia.jieya.event;

public class RefreshEvent {
    private boolean isRefrshUnZipDelete;
    private boolean isRefreshPdfRecord;

    public boolean isRefrshUnZipDelete() {
        return isRefrshUnZipDelete;
    }

    public void setRefrshUnZipDelete(boolean refrshUnZipDelete) {
        isRefrshUnZipDelete = refrshUnZipDelete;
    }

    public boolean isRefreshPdfRecord() {
        return isRefreshPdfRecord;
    }

    public void setRefreshPdfRecord(boolean refreshPdfRecord) {
        isRefreshPdfRecord = refreshPdfRecord;
    }
}
