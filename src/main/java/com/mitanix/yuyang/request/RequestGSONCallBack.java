/*
 * Turns IRequestCallBack's string success into a Gson-parsed typed object. The target class comes
 * from the type argument of the concrete subclass's generic superclass. A subclass must therefore
 * name a concrete class there, as an anonymous subclass does; a superclass without a type argument
 * fails the ParameterizedType cast.
 */
package com.mitanix.yuyang.request;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;

public abstract class RequestGSONCallBack<T extends BaseResponse> implements IRequestCallBack {
    @Override
    public void success(String result, String msg) {
        Class<? extends T> cls = getGenericClass(this);
        success(result, new Gson().fromJson(result, cls));
    }

    private Class<? extends T> getGenericClass(RequestGSONCallBack<T> callBack) {
        return (Class<? extends T>) ((ParameterizedType) callBack.getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
    }


    /**
     * 成功后的回调
     *
     * @param jsonString
     * @param data
     */
    public abstract void success(String jsonString, T data);
}
