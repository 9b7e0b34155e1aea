/*
 * Abstract callback that gets a typed BaseResponse plus its raw JSON on success, or a code and
 * message on failure; both extra hooks do nothing unless overridden.
 */
package com.mitanix.yuyang.request;

import org.json.JSONObject;

/**
 * 网络请求回调接口
 * 
 *
 */
public abstract class RequestDataCallBack<T extends BaseResponse> {

	/** 请求成功 */
	public abstract void requestSucceed(T data, String jsonString);

	/** 请求失败 */
	public abstract void requestFailed(String code, String errorInfo);

	/** 隐藏进度条 */
	public void requestHideProgressBar() {
	};

	public void requestFailedWithCode(String errorCode, String msg, String extra, JSONObject json) {
	};

}
