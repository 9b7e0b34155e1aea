/*
 * Turns IRequestCallBack's string success into an int for subclasses; Integer.parseInt needs a
 * plain decimal result such as "1".
 */
package com.mitanix.yuyang.request;

public abstract class RequestDownloadCallback implements IRequestCallBack{
    @Override
    public void success(String result, String msg) {
        success(Integer.parseInt(result));
    }

    public abstract void success(int code);
}
