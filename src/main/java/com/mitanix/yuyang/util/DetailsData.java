/*
 * Sends one device action to the server as a POST carrying the action, device, house and slave
 * ids, plus the stored token if there is one. On success it shows a toast of title followed by 成功.
 */
package com.mitanix.yuyang.util;

import android.content.Context;
import android.text.TextUtils;

import com.mitanix.yuyang.base.BaseActivity;
import com.mitanix.yuyang.request.HttpRequestPresenter;
import com.mitanix.yuyang.request.IRequestCallBack;

import java.util.HashMap;

public class DetailsData {
    public static void getStart(Context context, String action, final String title, String deviceIds, String houseId, String slaveId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("action", action);
        params.put("device_id", deviceIds);
        params.put("house_id", houseId);
        params.put("slave_id", slaveId);
        String token = SPUtils.getInstance().getString("token", "");
        // The token is added only when a non-empty one is stored under "token".
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        // context must be a BaseActivity, or this cast throws ClassCastException.
        HttpRequestPresenter.getInstance().post((BaseActivity) context, false, "https://service.example/api/device/op-device-handler?", params, new IRequestCallBack() {
            @Override
            public void success(String result, String tag) {
                ToastUtils.showLong(title + "成功");
            }

            @Override
            public void failed(int errorType, String msg, String extData, String tag) {
                // Only errorType 0 shows the message; any other error type ends without notice.
                if (errorType == 0) {
                    ToastUtils.showLong(msg);
                }
            }
        });
    }
}
