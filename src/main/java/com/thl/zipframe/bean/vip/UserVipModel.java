package com.thl.zipframe.bean.vip;

import org.litepal.crud.LitePalSupport;

/**
 * The signed-in user, as /api/baseInfo answers it and as kept on the device. status 2 = VIP;
 * login_type "skip" = anonymous device login, qq or wx = bound account.
 */
public class UserVipModel extends LitePalSupport {

    private String user_id;
    private int status;
    private String vip_expire_date;
    private String avatar;
    private String nickname;
    private String login_type;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getStatus() {
        return status;
    }

    public String getVip_expire_date() {
        return vip_expire_date;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getLogin_type() {
        return login_type;
    }
}
