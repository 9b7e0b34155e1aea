/*
 * Holds the parsed device/show data as a three-level tree: one DeviceBean, a list of ListBeanX
 * groups, and inside each group a list of ListBean entries plus one MorningWindInfoBean. Every
 * value is read-only through getters except a group's flag, so flag on the held group objects is
 * the only state the app changes here. Apart from the device id, numbers arrive as strings and
 * must be parsed by the caller.
 */
package com.mitanix.yuyang.home.module;

import java.util.List;

/**
 * The "data" of device/show: the device, its groups with their slaves, and the refresh period in
 * seconds. flag is the app's own expanded state of a group.
 */
public class DetailsResponse {
    /**
     * A string, not a number, so it needs parsing, and it stays null if the response leaves the
     * key out.
     */
    private String refresh_timeout;
    private DeviceBean device;
    private List<ListBeanX> list;

    public String getRefresh_timeout() {
        return refresh_timeout;
    }

    public DeviceBean getDevice() {
        return device;
    }

    public List<ListBeanX> getList() {
        return list;
    }

    /**
     * The one device the page is about; id is its only numeric field, and the rest stay as the
     * strings the response carries.
     */
    public static class DeviceBean {
        private int id;
        private String title;
        private String password;
        private String device_no;
        private String channel;
        private String gaojing;
        private String device_tips;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPassword() {
            return password;
        }

        public String getDevice_no() {
            return device_no;
        }

        public String getChannel() {
            return channel;
        }

        public String getGaojing() {
            return gaojing;
        }

        public String getDevice_tips() {
            return device_tips;
        }
    }

    /**
     * One group of entries; total is read as given and is not computed from the size of list.
     */
    public static class ListBeanX {
        private String id;
        private String title;
        private String house_name;
        private String total;
        private MorningWindInfoBean morning_wind_info;
        private List<ListBean> list;
        /**
         * Starts false unless the response carries a flag key, so a fresh parse resets any
         * expanded state the app had set.
         */
        private boolean flag;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getHouse_name() {
            return house_name;
        }

        public String getTotal() {
            return total;
        }

        public MorningWindInfoBean getMorning_wind_info() {
            return morning_wind_info;
        }

        public List<ListBean> getList() {
            return list;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        /**
         * All four values are strings read as given; nothing here combines minute and sec.
         */
        public static class MorningWindInfoBean {
            private String title;
            private String minute;
            private String sec;
            private String timeout;

            public String getTitle() {
                return title;
            }

            public String getMinute() {
                return minute;
            }

            public String getSec() {
                return sec;
            }

            public String getTimeout() {
                return timeout;
            }
        }

        /**
         * One entry inside a group; temperature, runtime and state come as raw strings with no
         * parsing here.
         */
        public static class ListBean {
            private String id;
            private String title;
            private String temperature;
            private String runtime;
            private String state;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getTemperature() {
                return temperature;
            }

            public String getRuntime() {
                return runtime;
            }

            public String getState() {
                return state;
            }
        }
    }
}
