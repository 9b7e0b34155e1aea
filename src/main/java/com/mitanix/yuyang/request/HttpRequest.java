package com.mitanix.yuyang.request;

import android.view.ViewGroup;

import com.mitanix.yuyang.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求框架
 */
public interface HttpRequest {

    /**
     * 网络请求 json
     *
     * @param activity     当前 BaseActivity，可以为 null
     * @param showProgress 是否显示进度
     * @param contentView  展示加载进度的界面，可以为 null
     * @param url          对应的 url
     * @param params       请求参数
     * @param callBack     回调接口
     */
    void post(BaseActivity activity, boolean showProgress, ViewGroup contentView, String url, HashMap<String,
            String> params, IRequestCallBack callBack);

    /**
     * 网络请求 json，返回数据解析到对应的实体类上
     *
     * @param url      对应的 url
     * @param params   请求参数
     * @param clazz    返回数据对应的实体类
     * @param callBack 回调接口
     */
    <T extends BaseResponse> void postGSON(String url, HashMap<String, String> params, Class<T> clazz, RequestGSONCallBack<T> callBack);

    /**
     * 下载文件
     *
     * @param downUrl  下载的文件对应的 url
     * @param savePath 保存文件的地址
     * @param params   请求参数
     * @param callBack 回调接口
     */
    void down(String downUrl, String savePath, HashMap<String, String> params, RequestDownloadCallback callBack);

    /**
     * 上传文件
     *
     * @param activity 当前 BaseActivity
     * @param url      对应的 url
     * @param params   请求参数
     * @param files    上传的文件
     * @param callBack 回调接口
     */
    void upload(BaseActivity activity, String url, HashMap<String, String> params, ArrayList<byte[]> files, IRequestCallBack callBack);

    /**
     * 上传文件
     *
     * @param activity 当前 BaseActivity
     * @param url      对应的 url
     * @param params   请求参数
     * @param files    上传的文件
     * @param callBack 回调接口
     */
    void upload(BaseActivity activity, String url, HashMap<String, String> params, HashMap<String, byte[]> files, IRequestCallBack callBack);

    /**
     * 上传文件
     *
     * @param activity 当前 BaseActivity
     * @param url      对应的 url
     * @param params   请求参数
     * @param files    上传的文件
     * @param callBack 回调接口
     */
    void upload(BaseActivity activity, String url, HashMap<String, String> params, Map<String, String> files, IRequestCallBack callBack);

    /**
     * 取消请求
     *
     * @param activity 取消该 activity 的请求
     */
    void cancelRequest(BaseActivity activity);

}
