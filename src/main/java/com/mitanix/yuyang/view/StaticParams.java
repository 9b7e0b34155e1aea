/*
 * Holds the server base address that request paths are appended to.
 */
package com.mitanix.yuyang.view;

public class StaticParams {
    public static final String BASE_URL = "https://app-server.example/";
}
