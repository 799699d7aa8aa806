package com.talbevia.jieya.bean;

/**
 * One entry of /api/giftList: how many free uses a user gets.
 */
public class GiftConfigModel {
    private int times;

    public int getTimes() {
        return times;
    }
}
