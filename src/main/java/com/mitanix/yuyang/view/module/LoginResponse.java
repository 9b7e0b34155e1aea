/*
 * Carries the values of a login reply as read-only strings: there are no setters or constructors,
 * so the fields are filled reflectively by a JSON mapper, and any key missing from the reply
 * leaves its getter returning null.
 */
package com.mitanix.yuyang.view.module;

/**
 * The "data" of auth/login.
 */
public class LoginResponse {
    private String token;
    private String mobile;
    private String nickname;
    private String avatar;
    private String mp_weixin_logo;
    private String mp_weixin_msg;

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMp_weixin_logo() {
        return mp_weixin_logo;
    }

    public String getMp_weixin_msg() {
        return mp_weixin_msg;
    }
}
