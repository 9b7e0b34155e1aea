package com.mitanix.yuyang.view.module;

import java.util.List;

/**
 * The "data" of device/index. A device state "0" is off, any other value on.
 */
public class HomeResponse {
    private WeatherBean weather;
    private String copyright;
    private List<ListBean> list;

    public WeatherBean getWeather() {
        return weather;
    }

    public String getCopyright() {
        return copyright;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class WeatherBean {
        private String weather_msg;

        public String getWeather_msg() {
            return weather_msg;
        }
    }

    public static class ListBean {
        /**
         * Unlike the string fields, id is an int, so a missing key reads as 0.
         */
        private int id;
        private String title;
        private String state;
        private String last_update_time;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getState() {
            return state;
        }

        public String getLast_update_time() {
            return last_update_time;
        }
    }
}
