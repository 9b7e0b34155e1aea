/*
 * A mutable holder for a chosen region: the display name plus province, city and district ids,
 * each set separately through setters. Nothing ties the name to the ids or checks them, so whoever
 * fills it must set all four together.
 */
package com.mitanix.yuyang.util;

/**
 * The picked region: its "province city district" name and the three ids.
 */
public class AddressDataBean {
    private String name;
    private String provinceId;
    private String cityId;
    private String districtId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }
}
