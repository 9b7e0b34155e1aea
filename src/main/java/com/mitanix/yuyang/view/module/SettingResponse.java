/*
 * Maps the settings reply into two lists of small beans, one for notification switches and one for
 * other entries, read-only through getters and null where the reply lacks a key.
 */
package com.mitanix.yuyang.view.module;

import java.util.List;

/**
 * The "data" of systems/get-systems. A notice service value is "0" (off) or "1" (on).
 */
public class SettingResponse {
    private List<NoticeServiceBean> notice_service;
    private List<OtherServiceBean> other_service;

    public List<NoticeServiceBean> getNotice_service() {
        return notice_service;
    }

    public List<OtherServiceBean> getOther_service() {
        return other_service;
    }

    public static class NoticeServiceBean {
        private String code;
        private String title;
        /**
         * Kept as text, so test a switch with equals("1"), not with a numeric comparison.
         */
        private String value;

        public String getCode() {
            return code;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }

    public static class OtherServiceBean {
        private String title;
        private String value;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }
}
