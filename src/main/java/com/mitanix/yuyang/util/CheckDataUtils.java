/*
 * Copies a map, keeping only the entries whose value is neither null nor empty. A null map gives a
 * new empty map, so callers never get null.
 */
package com.mitanix.yuyang.util;

import java.util.HashMap;

public class CheckDataUtils {
    /**
     * 校验是否为空
     *
     * @param data
     * @return
     */
    public static HashMap<String, String> checkNull(HashMap<String, String> data) {
        // 用来防止空指针,结果集里面则为空
        HashMap<String, String> resultMap = new HashMap<String, String>();
        if (data == null) {
            return resultMap;
        }
        for (String key : data.keySet()) {
            if (data.get(key) != null && !data.get(key).equals("")) {
                resultMap.put(key, data.get(key));
            }
        }
        return resultMap;
    }
}
