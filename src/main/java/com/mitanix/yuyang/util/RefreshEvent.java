/*
 * Two values posted as events; receivers reload on the one they handle.
 */
package com.mitanix.yuyang.util;

/**
 * EventBus events asking screens to reload.
 */
public enum RefreshEvent {
    REFRESH_HOME,
    REFRESH_NO_LOGIN
}
