/*
 * Maps the profile reply; text fields are null when absent while the numeric ones fall back to 0,
 * and nothing is writable after parsing.
 */
package com.mitanix.yuyang.view.module;

/**
 * The "data" of member/info. sex: 1 man, other values woman.
 */
public class UserResponse {
    private String realname;
    private String mobile;
    private String nickname;
    private int age;
    private String areas_full;
    /**
     * An absent sex reads as 0, which the rule above counts as woman, not as unknown.
     */
    private int sex;
    /**
     * Region ids default to 0 when missing; the readable region is the separate areas_full text.
     */
    private int province_id;
    private int city_id;
    private int district_id;
    private String avatar;
    private String mp_weixin_logo;

    public String getRealname() {
        return realname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public int getAge() {
        return age;
    }

    public String getAreas_full() {
        return areas_full;
    }

    public int getSex() {
        return sex;
    }

    public int getProvince_id() {
        return province_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public int getDistrict_id() {
        return district_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMp_weixin_logo() {
        return mp_weixin_logo;
    }
}
