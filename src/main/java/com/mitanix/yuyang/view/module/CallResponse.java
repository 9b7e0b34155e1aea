/*
 * Holds one page of messages/index data: the total as a string and the page's messages, each with
 * title, content, channel name and two add-time strings. Because total is text, comparing it with
 * the number of loaded rows needs parsing first.
 */
package com.mitanix.yuyang.view.module;

import java.util.List;

/**
 * The "data" of messages/index: one page of messages and the total count.
 */
public class CallResponse {
    private String total;
    private List<ListBean> list;

    public String getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String content;
        private String channel_name;
        private String add_time_day;
        private String add_time_sec;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public String getAdd_time_day() {
            return add_time_day;
        }

        public String getAdd_time_sec() {
            return add_time_sec;
        }
    }
}
