/*
 * Produces the sign value from the request parameters alone; nothing but their keys and values
 * goes into it.
 */
package com.mitanix.yuyang.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the "sign" form field: the parameters sorted by key, joined as key=value with "&", UTF-8
 * bytes in Base64 (DEFAULT, so with line breaks the caller strips).
 */
public final class YiSplicing {

    private YiSplicing() {
    }

    public static String origForParams(HashMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy sorts keys in natural string order and leaves the caller's map
        // unchanged; a null key throws NullPointerException here.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        // For {b=2, a=1} the joined text is a=1&b=2, which encodes to YT0xJmI9Mg== followed by a
        // newline.
        return Base64.encodeToString(sb.toString().getBytes(Charset.forName("UTF-8")), Base64.DEFAULT);
    }
}
