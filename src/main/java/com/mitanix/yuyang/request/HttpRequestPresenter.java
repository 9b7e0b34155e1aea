package com.mitanix.yuyang.request;

import android.view.ViewGroup;

import com.mitanix.yuyang.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求使用单例模式
 */
public class HttpRequestPresenter implements HttpRequest {

    /**
     * volatile is what makes the double-checked locking in init work; without it another thread
     * could see a non-null reference to a half-built instance.
     */
    private static volatile HttpRequestPresenter sInstance;

    /**
     * Every request method only forwards to this implementation, so all behavior depends on it.
     */
    private final HttpRequest httpRequest;

    private HttpRequestPresenter(HttpRequest httpRequest) {
        this.httpRequest = httpRequest;
    }

    /**
     * 初始化HttpRequest {@link HttpRequest}
     *
     * @param httpRequest 实际执行请求的实现
     */
    public static void init(HttpRequest httpRequest) {
        // Only the first call creates the singleton; later calls, even with a different
        // HttpRequest, are silently ignored.
        if (sInstance == null) {
            synchronized (HttpRequestPresenter.class) {
                if (sInstance == null) {
                    sInstance = new HttpRequestPresenter(httpRequest);
                }
            }
        }
    }

    /**
     * 获取 HttpRequest 实例
     *
     * @return 单例，未初始化时为 null
     */
    public static HttpRequestPresenter getInstance() {
        // Returns null until init has run, so any call made on it before then throws
        // NullPointerException.
        return sInstance;
    }

    /**
     * 网络请求
     *
     * @param url      接口
     * @param params   请求参数
     * @param callBack 回调接口
     */
    public void post(String url, HashMap<String, String> params, IRequestCallBack callBack) {
        // Sends with no activity, no progress display and no content view.
        post(null, false, null, url, params, callBack);
    }

    /**
     * 网络请求
     *
     * @param activity 当前 activity
     * @param url      接口
     * @param params   请求参数
     * @param callBack 回调接口
     */
    public void post(BaseActivity activity, String url, HashMap<String, String> params, IRequestCallBack callBack) {
        // Shows progress by default whenever an activity is given.
        post(activity, true, null, url, params, callBack);
    }

    /**
     * 网络请求
     *
     * @param activity    当前 activity
     * @param showProgres 是否显示进度
     * @param url         接口
     * @param params      请求参数
     * @param callBack    回调接口
     */
    public void post(BaseActivity activity, boolean showProgres, String url, HashMap<String, String> params, IRequestCallBack callBack) {
        post(activity, showProgres, null, url, params, callBack);
    }

    /**
     * 网络请求
     *
     * @param activity    当前 activity
     * @param contentView 展示加载进度条的界面
     * @param url         请求 url
     * @param params      请求参数
     * @param callBack    回调接口
     */
    public void post(BaseActivity activity, String url, ViewGroup contentView, HashMap<String, String> params,
                     IRequestCallBack callBack) {
        // This overload takes url before contentView, unlike the interface method, and always
        // shows progress.
        post(activity, true, contentView, url, params, callBack);
    }

    /**
     * 网络请求 json
     *
     * @param activity    当前 BaseActivity，可以为 null
     * @param showProgres 是否显示进度
     * @param contentView 展示加载进度的界面，可以为 null
     * @param url         对应的 url
     * @param params      请求参数
     * @param callBack    回调接口
     */
    @Override
    public void post(BaseActivity activity, boolean showProgres, ViewGroup contentView, String url, HashMap<String, String> params,
                     IRequestCallBack callBack) {
        httpRequest.post(activity, showProgres, contentView, url, params, callBack);
    }

    @Override
    public <T extends BaseResponse> void postGSON(String url, HashMap<String, String> params, Class<T> clazz, RequestGSONCallBack<T> callBack) {
        httpRequest.postGSON(url, params, clazz, callBack);
    }

    @Override
    public void down(String downUrl, String savePath, HashMap<String, String> params, RequestDownloadCallback callBack) {
        httpRequest.down(downUrl, savePath, params, callBack);
    }

    @Override
    public void upload(BaseActivity activity, String url, HashMap<String, String> params, ArrayList<byte[]> files,
                       IRequestCallBack callBack) {
        httpRequest.upload(activity, url, params, files, callBack);
    }

    @Override
    public void upload(BaseActivity activity, String url, HashMap<String, String> params, HashMap<String, byte[]> files,
                       IRequestCallBack callBack) {
        httpRequest.upload(activity, url, params, files, callBack);
    }

    @Override
    public void upload(BaseActivity activity, String url, HashMap<String, String> params, Map<String, String> files,
                       IRequestCallBack callBack) {
        httpRequest.upload(activity, url, params, files, callBack);
    }

    @Override
    public void cancelRequest(BaseActivity activity) {
        httpRequest.cancelRequest(activity);
    }
}
