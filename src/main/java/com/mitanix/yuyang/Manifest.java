/*
 * Exposes the app's custom JPush message permission name as a constant.
 */
package com.mitanix.yuyang;

public final class Manifest {
    public static final class permission
    {
        public static final String JPUSH_MESSAGE="com.mitanix.yuyang.permission.JPUSH_MESSAGE";
    }
};
