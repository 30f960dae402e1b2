package com.obvelix.FuzhuReader.global;

/**
 * 全局常量
 */
public class GlobalContends {

    /**
     * 打包渠道号，随每个请求发送。"PCALL" is the general channel: only GOOGLEPLAY, OPPO, VIVO and
     * HUAWEI builds change the login options and the ads.
     */
    public static String PACKINGCHANNEL = "PCALL";
}
