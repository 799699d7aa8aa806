/*
 * Mutable holder for one save category: an icon resource id, a description text, an optional
 * background id and a SaveType constant naming the category. The three-argument constructor leaves
 * bgId at 0, so 0 means no background was passed.
 */
package com.talbevia.jieya.bean;

public class SaveTypeBean {
    /**
     * Defaults to 0; only the four-argument constructor or setBgId change it.
     */
    private int bgId = 0;
    private int saveIconId;
    private String saveDesc;
    private SaveType saveType;

    public SaveTypeBean(int saveIconId, String saveDesc, SaveType saveType) {
        this.saveIconId = saveIconId;
        this.saveDesc = saveDesc;
        this.saveType = saveType;
    }

    public SaveTypeBean(int saveIconId, String saveDesc, SaveType saveType, int bgId) {
        this.saveIconId = saveIconId;
        this.saveDesc = saveDesc;
        this.saveType = saveType;
        this.bgId = bgId;

    }

    public int getBgId() {

        return bgId;
    }

    public void setBgId(int bgId) {
        this.bgId = bgId;
    }

    public SaveType getSaveType() {
        return saveType;
    }

    public void setSaveType(SaveType saveType) {
        this.saveType = saveType;
    }

    public int getSaveIconId() {
        return saveIconId;
    }

    public void setSaveIconId(int saveIconId) {
        this.saveIconId = saveIconId;
    }

    public String getSaveDesc() {
        return saveDesc;
    }

    public void setSaveDesc(String saveDesc) {
        this.saveDesc = saveDesc;
    }

    public enum SaveType {
        // 文档
        WENDANG,
        // 图片
        TUPIAN,
        // 音频
        YINPING,
        // 视频
        SHIPING,
        // 微信
        WEIXINFILE,
        // QQ
        QQFILE
    }
}
