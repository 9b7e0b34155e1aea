package com.mitanix.yuyang.request;

/**
 * 下载请求回调
 */
public abstract class DownloadRequestDataCallBack {

    /**
     * 请求成功
     */
    public abstract void requestSucceed();

    /**
     * 请求失败
     *
     * @param errorMsg 错误信息
     */
    public abstract void requestFailed(String errorMsg);

    /**
     * 请求进度
     *
     * @param progress 进度
     */
    public void requestProgress(int progress) {
    }


    /**
     * 隐藏 hide 进度条
     */
    public void requestHideProgressBar() {
    }


}
