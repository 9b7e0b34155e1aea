package com.mitanix.yuyang.request;

/**
 * 网络请求回调
 */
public interface IRequestCallBack {

    /**
     * 访问服务器成功回调
     *
     * @param url  请求的 url
     * @param data 回调数据
     */
    void success(String url, String data);

    /**
     * 访问服务器失败
     *
     * @param code    错误码
     * @param url     请求的 url
     * @param message 错误描述
     * @param data    数据信息
     */
    void failed(int code, String url, String message, String data);

}
