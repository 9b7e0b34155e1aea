/*
 * Sends form-encoded POST requests through OkHttp for a BaseActivity and turns each outcome into
 * IRequestCallBack calls on the main thread. post shows a loading indicator and builds the form
 * from the params, a client marker and a sign value. It tags the request with the activity and
 * enqueues it on a client whose cookie jar keeps one shared session-cookie list. The response is
 * then checked in order: HTTP status, a server Date header within an hour of the phone clock, and
 * the errorCode field of a JSON body. cancelRequest uses the activity tag to cancel that screen's
 * running calls.
 */
package com.mitanix.yuyang.request;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.mitanix.yuyang.base.BaseActivity;
import com.mitanix.yuyang.home.SetupHostActivity;
import com.mitanix.yuyang.util.ActivityUtils;
import com.mitanix.yuyang.util.CheckDataUtils;
import com.mitanix.yuyang.util.YiSplicing;
import com.mitanix.yuyang.view.LoginActivity;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class OKHttpRequestData implements HttpRequest {

    /**
     * Replaced on every post by a client derived from it; cancelRequest reads whichever instance
     * is current at the time.
     */
    private OkHttpClient client = new OkHttpClient();
    /**
     * Session cookies kept by the jar; null until a response sets a ci_session cookie, then sent
     * with every later request whatever the host.
     */
    private List<Cookie> mCookies;
    /**
     * Bound to the UI thread's looper, since OkHttp callbacks run on its worker threads and the
     * activity and callback must be touched on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Shows the loading indicator only when isShow is set, with channel-search text when the
     * caller is a SetupHostActivity.
     */
    @Override
    public void post(final BaseActivity activity, boolean isShow, final ViewGroup errorView, final String requrl, final HashMap<String, String> params, final IRequestCallBack callBack) {
        if (isShow) {
            if (activity instanceof SetupHostActivity) {
                activity.showLoading("频道搜索中，请稍等.....");
            } else {
                activity.showLoading();
            }
        }
        HashMap<String, String> ps = CheckDataUtils.checkNull(params);
        FormBody.Builder builder = new FormBody.Builder();
        for (String key : ps.keySet()) {
            builder.add(key, ps.get(key));
        }
        builder.add("client", "android");
        // Computed over the checked params only, so the client and sign fields are not part of the
        // signed input; any newlines in the result are stripped.
        String sign = YiSplicing.origForParams(ps).replaceAll("\n", "");
        builder.add("sign", sign);
        FormBody formBody = builder.build();
        // Using the activity as tag lets cancelRequest find this call by reference among the
        // dispatcher's running calls.
        Request request = new Request.Builder()
                .url(requrl)
                .tag(activity)
                .post(formBody)
                .build();

        // Each post builds a new client from the last one, so all share one dispatcher (which
        // cancelRequest searches) and one connection pool; the jar reads the shared mCookies, so
        // the session cookie carries over from one client to the next.
        client = client.newBuilder().cookieJar(new CookieJar() {

            @Override
            public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
                // Only a response whose first cookie's text contains ci_session replaces the
                // stored list; other Set-Cookie responses leave the previous session in place.
                if (list.get(0).toString().contains("ci_session")) {
                    mCookies = list;
                }
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl httpUrl) {
                // Until a session cookie arrives, requests go out with no cookies.
                if (mCookies != null) {
                    return mCookies;
                }
                return new ArrayList<>();
            }
        })
                .connectTimeout(180, TimeUnit.SECONDS)//设置连接超时时间
                .readTimeout(180, TimeUnit.SECONDS)//设置读取超时时间
                .build();
        // enqueue returns at once; both callbacks below run on an OkHttp worker thread, which is
        // why UI work is posted to mainHandler.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException ie) {
                Log.e("ie", "ie------1111" + ie.getMessage());
                // A null message gets the generic failure text; the check below then skips it,
                // because TextUtils.isEmpty treats null as empty.
                if (ie == null || ie.getMessage() == null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (activity == null) {
                                return;
                            } else {
                                activity.hideLoading();
                                callBack.failed(0, "请求数据失败，请稍后操作", null, "0");
                            }

                        }
                    });
                }
                // Empty messages and messages containing "Socket closed" are dropped here, so
                // neither the callback nor hideLoading runs for them.
                if (!TextUtils.isEmpty(ie.getMessage()) && !ie.getMessage().contains("Socket closed")) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (activity == null) {
                                return;
                            } else {
                                // getFailure picks the failure text from the exception type.
                                getFailure(call, ie, callBack);
                                activity.hideLoading();
                            }

                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Non-200 responses are reported on the main thread through getNotFound, and the
                // unread body is closed before returning.
                if (response.code() != 200 && response.message() != "OK") {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            getNotFound(response.code(), response.message(), activity, callBack);
                            activity.hideLoading();
                        }
                    });
                    response.close();
                    return;
                }
                if (activity != null) {
                    activity.hideLoading();
                }


                if (response != null) {
                    String header = response.header("Date");//服务器的时间
                    //通过head中的时间和本地时间比较，时间偏差不得超过1小时。
                    if (!TextUtils.isEmpty(header)) {
                        // The z field parses the zone written in the header, so the parsed value
                        // is an absolute instant.
                        SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
                        TimeZone zone = TimeZone.getTimeZone("GMT+8");
                        // This sets the default time zone for the whole process, not only for this
                        // parse.
                        TimeZone.setDefault(zone);
                        long headTime = 0;
                        try {
                            Date date = sdf.parse(header);
                            headTime = date.getTime();

                            long nowTime = System.currentTimeMillis();
                            long diff = Math.abs(nowTime - headTime);
                            // Example: a server time of 10:00 against a phone clock of 11:30 gives
                            // 5,400,000 ms, above the 3,600,000 ms limit, so the body is never
                            // read and the caller gets the calibrate-time message.
                            if (diff > 3600 * 1000) {
                                //大于一个小时提示
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callBack.failed(0, "请您校准手机时间后再试。", null, "0");
                                        activity.hideLoading();
                                    }
                                });
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (response != null && response.body() != null && response.isSuccessful()) {
                    // string() reads the whole body into memory and can be called only once; it
                    // runs on the worker thread, before the switch to the main thread.
                    final String rsp = response.body().string();
                    if (rsp != null) {
                        try {
                            final JSONObject json = new JSONObject(rsp);
                            // optString returns "" for a missing key, so a body without errorCode
                            // always ends in the failure branch.
                            final String dataJson = json.optString("data");
                            final String status = json.optString("errorCode");
                            final String msg = json.optString("msg");
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {

                                    // errorCode is compared as text: "200" passes data and msg to
                                    // success, "10001" opens LoginActivity without calling the
                                    // callback, and any other value reports msg as a failure.
                                    if (status.equals("200")) {
                                        callBack.success(dataJson, msg);
                                        activity.hideLoading();
                                    } else if (status.equals("10001")) {
                                        ActivityUtils.startActivity(LoginActivity.class);
                                        activity.hideLoading();
                                    } else {
                                        callBack.failed(0, json.optString("msg"), msg, "0");
                                        activity.hideLoading();

                                    }
                                }
                            });
                        } catch (Exception e) {
                            // Bodies that do not parse as a JSON object get the generic failure
                            // text.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.failed(0, "请求数据失败，请稍后操作", null, "0");
                                    activity.hideLoading();
                                }
                            });
                        }
                    } else {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.failed(0, "请求数据失败，请稍后操作", null, "0");
                                activity.hideLoading();
                            }
                        });
                    }
                } else {
                    // Reached when the body is null or the status is outside the 200 to 299 range.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.failed(0, "请求数据失败，请稍后操作", null, "0");
                            activity.hideLoading();
                        }
                    });
                }
            }
        });
    }


    @Override
    public void down(String requrl, String savePath, HashMap<String, String> params, RequestDownloadCallback callback) {

    }


    @Override
    public <T extends BaseResponse> void postGSON(String requrl, HashMap<String, String> params, Class<T> resultCls, RequestGSONCallBack<T> callback) {

    }


    @Override
    public void upload(BaseActivity activity, String requrl, HashMap<String, String> params, ArrayList<byte[]> bytesList, IRequestCallBack callback) {

    }

    @Override
    public void upload(BaseActivity activity, String requrl, HashMap<String, String> params, HashMap<String, byte[]> bytesList, IRequestCallBack callback) {

    }

    @Override
    public void upload(BaseActivity activity, String requrl, HashMap<String, String> params, Map<String, String> filesList, IRequestCallBack callback) {

    }

    /**
     * 取消请求
     *
     * @param activity
     */
    @Override
    public void cancelRequest(BaseActivity activity) {
        // runningCalls holds only calls already executing; calls still waiting in the dispatcher
        // queue are not matched here.
        List<Call> listAll = client.dispatcher().runningCalls();
        for (int i = 0; i < listAll.size(); i++) {
            Object obj = listAll.get(i).request().tag();
            if (obj == activity) {
                listAll.get(i).cancel();
            }
        }
        Log.e("111111111111111", "cancelRequest");
    }


    /**
     * Gives specific text for 404 and 500 and generic text for any other non-200 code; a code of
     * 200 produces no callback at all.
     */
    private void getNotFound(final int code, final String msg, Activity activity, IRequestCallBack callback) {
        if (code == 404) {
            callback.failed(0, "404 不存在，请联系客服", null, "0");
        } else if (code == 500) {
            callback.failed(0, "500 内部服务器错误，请联系客服", null, "0");
        } else if (code != 200) {
            callback.failed(0, "请求数据失败，请稍后操作", null, "0");
        }
    }


    /**
     * Timeout, failed connection and unresolved host each get their own text; every other
     * IOException gets the generic one.
     */
    private void getFailure(final Call call, final IOException ie, IRequestCallBack callback) {
        if (ie instanceof SocketTimeoutException) {
            callback.failed(0, "请求超时,请检查网络", null, "0");
        } else if (ie instanceof ConnectException) {
            callback.failed(0, "网络异常,请检查网络", null, "0");
        } else if (ie instanceof UnknownHostException) {
            callback.failed(0, "无法解析该域名", null, "0");
        } else {
            callback.failed(0, "请求数据失败，请稍后操作", null, "0");
        }
    }


    /**
     * Returns a new map holding only entries with a non-null, non-empty value, so the caller's map
     * is left unchanged; a null map gives an empty one.
     */
    public HashMap<String, String> checkNull(HashMap<String, String> origMap) {
        HashMap<String, String> checkedMap = new HashMap<>();
        if (origMap == null) {
            return checkedMap;
        }
        for (String key : origMap.keySet()) {
            String value = origMap.get(key);
            if (value != null && !value.equals("")) {
                checkedMap.put(key, value);
            }
        }
        return checkedMap;
    }


}
