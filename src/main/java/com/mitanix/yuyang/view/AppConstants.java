/*
 * Holds the server endpoint URLs as string constants, each formed by joining the private BASE_URL
 * with a path and ending in '?'. LoginActivity posts to LOGIN through HttpRequestPresenter with a
 * parameter map. The other constants are grouped by their first path segment: auth, member,
 * systems, messages, pay, order, goods and device.
 */
package com.mitanix.yuyang.view;

public class AppConstants {

    /**
     * Shared prefix of every endpoint below. Each constant is concatenated from it when the class
     * initialises, so changing this one value moves all requests to another server at once.
     */
    private static final String BASE_URL = "https://service.example/api";

    /**
     * 登录
     */
    public static final String LOGIN = BASE_URL + "/auth/login?";

    /**
     * 首页
     */
    public static final String HOME = BASE_URL + "/member/info?";

    /**
     * 获取系统设置
     */
    public static final String API_MEMBER_GET_SYSTEMS = BASE_URL + "/systems/get-systems?";

    /**
     * 保存系统设置
     */
    public static final String API_SYSTEMS_SAVE_SYSTEMS = BASE_URL + "/systems/save-systems?";

    /**
     * 消息列表
     */
    public static final String API_MESSAGES_INDEX = BASE_URL + "/messages/index?";

    /**
     * Resolves to the same URL as HOME, since both are BASE_URL + "/member/info?".
     */
    public static final String API_MEMBER_INFO = BASE_URL + "/member/info?";

    /**
     * 修改密码
     */
    public static final String API_MEMBER_UPDATE_PASSWORD = BASE_URL + "/member/update-password?";

    /**
     * 地址列表
     */
    public static final String API_MEMBER_ADDR_LIST=BASE_URL+"/member/addr-list?";

    /**
     * 绑定设备
     */

    public static final String API_DEVICE_BIND = BASE_URL +"/device/bind?";

    /**
     * 保存设备
     */

    public static final String API_DEVICE_SAVE_DEVICE = BASE_URL +"/device/save-device?";

    /**
     * 新增地址
     */
    public static final String API_MEMBER_ADDR_CREATE = BASE_URL + "/member/addr-create?";

    /**
     * 删除地址
     */
    public static final String API_MEMBER_ADDR_REMOVE=BASE_URL+"/member/addr-remove?";

    /**
     * 设置地址
     */
    public static final String API_MEMBER_ADDR_SAVE = BASE_URL + "/member/addr-save?";

    /**
     * 购买订单列表
     */
    public static final String API_MEMBER_BUY_ORDER_LIST = BASE_URL + "/member/buy-order-list?";

    /**
     * 修改基本信息
     */
    public static final String API_MEMBER_UPDATE_INFO =BASE_URL+ "/member/update-info?";


    /**
     * 微信支付
     */
    public static final String API_PAY_WEIXIN = BASE_URL + "/pay/weixin?";

    /**
     * 下单购买
     */
    public static final String API_ORDER_BUY = BASE_URL + "/order/buy?";

    /**
     * Only endpoint under the /goods segment.
     */
    public static final String API_GOODS_INDEX = BASE_URL + "/goods/index?";

    /**
     * 删除设备
     */
    public static final String API_DEVICE_REMOVE_DEVICE = BASE_URL + "/device/remove-device?";

    /**
     * 设备开关
     */
    public static final String API_DEVICE_OP_DEVICE_HANDLER = BASE_URL +"/device/op-device-handler?";

    /**
     * 创建房间
     */
    public static final String API_DEVICE_CREATE_DEVICE_HOUSE = BASE_URL+"/device/create-device-house?";

    /**
     * 保存房间
     */
    public static final String API_DEVICE_SAVE_DEVUCE_HOUSE = BASE_URL +"/device/save-device-house?";

    /**
     * 设备首页
     */
    public static final String API_DEVICE_INDEX = BASE_URL +"/device/index?";

    /**
     * 删除房间
     */
    public static final String API_DEVICE_REMOVE_HOUSE = BASE_URL +"/device/remove-house?";


    /**
     * This and the next constant both target device channels and differ only in the save/search
     * segment of the path.
     */
    public static final String API_DEVICE_SAVE_DEVUCE_CHANNEL = BASE_URL +"/device/save-device-channel?";

    public static final String API_DEVICE_SEARCH_DEVUCE_CHANNEL = BASE_URL +"/device/search-device-channel?";

    /**
     * Plain device detail path; the slave detail variant is API_DEVICE_SLAVE_SHOW below.
     */
    public static final String API_DEVICE_SHOW = BASE_URL + "/device/show?";

    /**
     * Resolves to /device/save-device-house-name, not to a slave path.
     */
    public static final String API_DEVICE_SLAVE_DEVICE_HOUSE_NAME = BASE_URL +"/device/save-device-house-name?";

    public static final String API_DEVICE_SAVE_DEVICE_SLAVE = BASE_URL +"/device/save-device-slave?";

    public static final String API_DEVICE_SLAVE_SHOW= BASE_URL + "/device/slave-show?";

    /**
     * 群控的开机
     */
    public static final String API_DEVICE_START_WIND_SLAVE= BASE_URL + "/device/start-wind-slave?";

    /**
     * Stop counterpart of API_DEVICE_START_WIND_SLAVE above; the two paths differ only in the
     * start/stop segment.
     */
    public static final String API_DEVICE_STOP_WIND_SLAVE= BASE_URL + "/device/stop-wind-slave?";

    /**
     * 扫描二维码绑定设备
     */
    public static final String API_DEVICE_SCAN_BIND= BASE_URL + "/device/scan-bind?";

    /**
     * 更新 ICCID
     */
    public static final String API_DEVICE_ICCID= BASE_URL + "/device/iccid?";

    /**
     * 同步房间
     */
    public static final String API_DEVICE_TONGBU_DEVICE_HOUSE= BASE_URL + "/device/tongbu-device-house?";

    public static final String API_DEVICE_START_MORNING_WIND= BASE_URL + "/device/start-morning-wind?";

    /**
     * The constant name keeps the DEVUCE spelling shared by three other constants here, while the
     * path reads save-device-high-warning. Callers must use the name as it is spelled.
     */
    public static final String API_DEVICE_SAVE_DEVUCE_HIGH_WARNING= BASE_URL + "/device/save-device-high-warning?";
}
