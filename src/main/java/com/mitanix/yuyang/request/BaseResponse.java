package com.mitanix.yuyang.request;

/**
 * 基本结果类，所有的返回对象都要继承这个类
 */
public abstract class BaseResponse {

}
