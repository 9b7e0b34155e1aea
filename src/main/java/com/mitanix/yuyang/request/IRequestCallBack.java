package com.mitanix.yuyang.request;

/**
 * 网络请求回调
 */
public interface IRequestCallBack {

    /**
     * 访问服务器成功回调
     *
     * @param data 回调数据
     * @param msg  服务器返回的提示
     */
    void success(String data, String msg);

    /**
     * 访问服务器失败
     *
     * @param code      错误码
     * @param message   错误描述
     * @param serverMsg 服务器返回的提示，未收到回复时为 null
     * @param data      数据信息
     */
    void failed(int code, String message, String serverMsg, String data);

}
