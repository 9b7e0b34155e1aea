/*
 * Wraps Glide image loading with checks on the host. Each method loads only when the Context,
 * Activity or Fragment is usable and the URL is not empty; otherwise it logs or does nothing. A
 * single shared instance is handed out by getInstance.
 */
package com.mitanix.yuyang.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mitanix.yuyang.R;

public class GlideLoadUtils {
    private String TAG = "ImageLoader";

    /**
     * The instance is built when the holder class is first loaded, on the first call. Class
     * initialization runs only once, so every caller gets the same object.
     */
    public static GlideLoadUtils getInstance() {
        return GlideLoadUtilsHolder.INSTANCE;
    }

    private static class GlideLoadUtilsHolder {
        private static final GlideLoadUtils INSTANCE = new GlideLoadUtils();
    }

    /**
     * 使用Glide 加载图片，传入Context和Url
     *
     * @param context
     * @param url
     * @param imageView
     */
    public void glideLoad(Context context, String url, ImageView imageView) {
        if (context != null) {
            // An empty or null URL starts no load, so the ImageView keeps whatever it showed
            // before.
            if (!TextUtils.isEmpty(url)) {
                Glide.with(context).load(url).into(imageView);
            }
        } else {
            Log.i(TAG, "Picture loading failed,context is null");
        }
    }

    /**
     * 使用Glide加载图片传入Context,url,以及RequestOptions
     *
     * @param context
     * @param url
     * @param options
     * @param imageView
     */
    public void glideLoad(Context context, String url, RequestOptions options, ImageView imageView) {
        if (context != null) {
            if (!TextUtils.isEmpty(url)) {
                Glide.with(context).load(url).apply(options).into(imageView);
            }
        } else {
            Log.i(TAG, "Picture loading failed,context is null");
        }
    }

    /**
     * API 17及其以上的设备使用glide给ImageView加载图片
     *
     * @param activity
     * @param url
     * @param imageView
     */
    @TargetApi(17)
    public void glideLoadRound(Activity activity, String url, ImageView imageView) {
        // Activity.isDestroyed needs API 17, hence the annotation. A destroyed Activity gets no
        // load, only a log entry.
        if (activity != null && !activity.isDestroyed()) {
            if (!TextUtils.isEmpty(url)) {
                // Loads exactly like glideLoad(Activity, String, ImageView), with no options
                // applied.
                Glide.with(activity).load(url).into(imageView);
            }
        } else {
            Log.i(TAG, "Picture loading failed,activity is Destroyed");
        }
    }

    /**
     * API 17及其以上的设备使用glide给ImageView加载图片
     *
     * @param activity
     * @param url
     * @param imageView
     */
    @TargetApi(17)
    public void glideLoad(Activity activity, String url, ImageView imageView) {
        if (activity != null && !activity.isDestroyed()) {
            if (!TextUtils.isEmpty(url)) {
                Glide.with(activity).load(url).into(imageView);
            }
        } else {
            Log.i(TAG, "Picture loading failed,activity is Destroyed");
        }
    }

    /**
     * API 17及其以上的设备使用glide加载图片,传入Activity,url,RequestOptions
     *
     * @param activity
     * @param url
     * @param options
     * @param imageView
     */
    @TargetApi(17)
    public void glideLoad(Activity activity, String url, RequestOptions options, ImageView imageView) {
        if (activity != null && !activity.isDestroyed()) {
            // options must not be null: error is called on it before the URL check, even when the
            // URL is empty.
            options.error(R.mipmap.my_login_head);
            if (!TextUtils.isEmpty(url)) {
                Glide.with(activity).load(url).apply(options).into(imageView);
            }
        } else {
            Log.i(TAG, "Picture loading failed,activity is Destroyed");
        }
    }

    /**
     * 使用Glide 加载图片，传入Fragment和Url
     *
     * @param fragment
     * @param url
     * @param imageView
     */
    public void glideLoad(Fragment fragment, String url, ImageView imageView) {
        // A fragment with no Activity, meaning it is not attached, gets no load, only a log entry.
        if (fragment != null && null != fragment.getActivity()) {
            if (!TextUtils.isEmpty(url)) {
                Glide.with(fragment).load(url).into(imageView);
            }
        } else {
            Log.i(TAG, "Picture loading failed,fragment is null");
        }
    }

    /**
     * 使用Glide加载图片传入Fragment,url,以及RequestOptions
     *
     * @param fragment
     * @param url
     * @param options
     * @param imageView
     */
    public void glideLoad(Fragment fragment, String url, RequestOptions options, ImageView imageView) {
        if (fragment != null && null != fragment.getActivity()) {
            // options must not be null: error is called on it before the URL check, even when the
            // URL is empty.
            options.error(R.mipmap.my_login_head);
            if (!TextUtils.isEmpty(url)) {
                Glide.with(fragment).load(url).apply(options).into(imageView);
            }
        } else {
            Log.i(TAG, "Picture loading failed,fragment is null");
        }
    }
}
