/*
 * Untyped counterpart of RequestDataCallBack: success delivers only the raw JSON string, and the
 * two optional hooks are empty until overridden.
 */
package com.mitanix.yuyang.request;

import org.json.JSONObject;

/**
 * 网络请求回调接口
 * 
 */
public abstract class RequestDataCallBack2 {

	/** 请求成功 */
	public abstract void requestSucceed(String json);

	/** 请求失败 */
	public abstract void requestFailed(String code, String errorInfo);

	/** 隐藏进度条 */
	public void requestHideProgressBar() {
	};

	public void requestFailedWithCode(String errorCode, String msg, String extra, JSONObject json) {
	};

}
