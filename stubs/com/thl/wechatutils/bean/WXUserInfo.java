// Stand-in for the in-house WeChat helper's user profile bean (the stand-in sign-in fills it).
package com.thl.wechatutils.bean;

public class WXUserInfo {
    private String openid;
    private String nickname;
    private String headimgurl;

    public WXUserInfo(String openid, String nickname, String headimgurl) {
        this.openid = openid;
        this.nickname = nickname;
        this.headimgurl = headimgurl;
    }

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
