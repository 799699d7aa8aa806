package com.talbevia.jieya.bean;

/**
 * The answer of the device login (/api/login): the session token and the user id.
 */
public class UserrModel {
    private String token;
    private String user_id;

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }
}
