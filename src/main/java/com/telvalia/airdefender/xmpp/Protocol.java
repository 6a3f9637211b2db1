/*
 * Defines the fixed strings of a text command protocol: one message start marker and a set of
 * command names. Several commands come in groups named by suffix: Req for reading, Res for
 * replies, and Set or Send for writing. The class holds only constants and has no behaviour.
 */
package com.telvalia.airdefender.xmpp;

public class Protocol {

    public final static String MESSAGE_START_STR = "elsadex-command:";

    public final static String COMMAND_USER_OPTION = "userOption";

    public final static String COMMAND_PRODUCT_INFO = "productInfo";

    public final static String COMMAND_CLEANER_STATE = "cleanerState";

    /**
     * Same string as COMMAND_USER_OPTION, so reading and setting the user option share one command
     * name.
     */
    public final static String COMMAND_SET_USER_OPTION = "userOption";

    //读取模块实时状况
    public final static String COMMAND_REAL_TIME_STATE_REQ = "realtimeInfoReq";

    //读取用户数据设置
    public final static String COMMAND_FACTORY_CONFIG_REQ = "factoryConfigReq";
    /**
     * Request and reply pair for the product ID, following the Req/Res naming.
     */
    public final static String COMMAND_PRODUCT_ID_RES = "productIDRes";
    public final static String COMMAND_PRODUCT_ID_REQ = "productIDReq";
    //设置当前用户数据
    public final static String COMMAND_FACTORY_CONFIG_SET = "factoryConfigSet";
    public final static String COMMAND_NET_STATE_RES = "netStateRes";
    //读取网络状态
    public final static String COMMAND_NET_STATE_REQ = "netStateReq";

    public final static String COMMAND_FACTORY_CONFIG_ID_REQ = "factoryConfigIDReq";
    public final static String COMMAND_FACTORY_CONFIG_SEND = "factoryConfigSend";


}
