/*
 * String keys that name the message types passed between parts of the app: the XMPP connection
 * lifecycle, network-state, online and factory-config queries, presence changes, device and city
 * add/remove events, and device option changes. Constants whose values end in "_" are prefixes: a
 * device identifier is appended to form a per-device key, as the comment on
 * TOKEN_REAL_TIME_STATE_PREFIX says with the jid. The other constants are used as whole keys. Each
 * value must differ from all the others so that messages of one kind never reach receivers of
 * another kind.
 */
package com.elsadex.airdefender.model.constants;

/**
 * The value of TOKEN_CHECK_ONLINE is itself the start of the value of
 * TOKEN_CHECK_ONLINE_RES_PREFIX. Any code that matches keys by prefix therefore has to test the
 * longer value first. A new token should keep the lowercase "token_" style and must not repeat an
 * existing value.
 */
public class MessengerToken {

    /**
     * XMPP Smack 准备好，授权完毕，可以发送网络状态查询了
     */
    public static final String TOKEN_SMACK_AUTHENTICATED = "token_smack_authenticated";

    /**
     * XMPP Smack 连接断开
     */
    public static final String TOKEN_SMACK_ERROR_DISCONNECTED = "token_smack_error_disconnected";

    /**
     * XMPP Smack 网络状态查询XMPP
     */
    public static final String TOKEN_SMACK_NET_STATE_REQ = "token_smack_net_state_request";

    /**
     * XMPP Smack 网络状态查询响应
     */
    public static final String TOKEN_SMACK_NET_STATE_RES = "token_smack_net_state_response";

    /**
     * XMPP Smack 在线查询
     */
    public static final String TOKEN_CHECK_ONLINE = "token_check_device_online";

    /**
     * XMPP Smack 在线查询 响应 普通信息
     */
    public static final String TOKEN_CHECK_ONLINE_RES = "token_check_online_response";

    /**
     * XMPP Smack 工厂配置请求前缀
     */
    public static final String TOKEN_SMACK_FC_REQ = "token_smack_factory_config_request_";

    /**
     * XMPP Smack 工厂配置查询
     */
    public static final String TOKEN_SMACK_FC_RES = "token_smack_factory_config_response_";

    /**
     * 在线查询响应前缀
     */
    public static final String TOKEN_CHECK_ONLINE_RES_PREFIX = "token_check_device_online_res_";

    /**
     * Presence 在线
     */
    public static final String TOKEN_ONLINE_PREFIX = "token_presence_online_";

    /**
     * Presence 离线
     */
    public static final String TOKEN_OFFLINE_PREFIX = "token_presence_offline_";

    /**
     * RealTimeState 请求 + jid for
     */
    public static final String TOKEN_REAL_TIME_STATE_PREFIX = "token_real_time_state_prefix_";

    /**
     * 添加空气净化器 qrcode
     */
    public static final String TOKEN_ADD_AIR_CLEANER = "token_add_air_cleaner";

    /**
     * 添加新风系统 qrcode
     */
    public static final String TOKEN_ADD_FRESH_AIR_SYSTEM = "token_add_fresh_air_system";

    /**
     * 修改空气净化器密码
     */
    public static final String TOKEN_PASSWORD_CHANGE = "token_password_change";

    /**
     * 删除空气净化器密码
     */
    public static final String TOKEN_PASSWORD_CLEAR = "token_password_clear";

    /**
     * 首次设置空气净化器密码
     */
    public static final String TOKEN_PASSWORD_SET = "token_password_set";

    /**
     * 添加去一个新的定位城市
     */
    public static final String TOKEN_CITY_ADDED = "token_city_added";

    /**
     * 删除了一个城市
     */
    public static final String TOKEN_REMOVE_CITY = "token_remove_city";

    /**
     * 删除了一个 空气净化器
     */
    public static final String TOKEN_REMOVE_AIR_CLEANER = "token_remove_air_cleaner";

    /**
     * 删除了一个 新风系统
     */
    public static final String TOKEN_REMOVE_FRESH_AIR_SYSTEM = "token_remove_fresh_air_system";

    /**
     * 主页面消失，通知删除
     */
    public static final String TOKEN_REMOVE_DOWN_PAGE = "token_remove_down_page";

    /**
     * 发送空气净化器设备变化
     */
    public static final String TOKEN_SEND_CLEANER_OPTION = "token_send_cleaner_option";

    /**
     * 发送新风系统变化
     */
    public static final String TOKEN_SEND_FAS_OPTION = "token_send_fresh_air_system_option";

}
