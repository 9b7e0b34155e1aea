/*
 * Holds the member/addr-list data: a list of addresses, each with contact name and mobile,
 * province, city and district as id and name pairs, the street address and the default marker. All
 * fields are strings read only through getters. ListBean is Serializable, so a whole address can
 * be put into an Intent extra or Bundle.
 */
package com.mitanix.yuyang.product.module;

import java.io.Serializable;
import java.util.List;

/**
 * The "data" of member/addr-list. is_default is "1" for the default address.
 */
public class AddressListResponse {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * No serialVersionUID is declared, so one is computed from the class, and changing its fields
     * makes older serialized copies unreadable.
     */
    public static class ListBean implements Serializable {
        private String id;
        private String name;
        private String mobile;
        private String province_id;
        private String province_name;
        private String city_id;
        private String city_name;
        private String district_id;
        private String district_name;
        private String address;
        private String is_default;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince_id() {
            return province_id;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getDistrict_id() {
            return district_id;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public String getAddress() {
            return address;
        }

        public String getIs_default() {
            return is_default;
        }
    }
}
