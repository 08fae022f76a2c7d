/*
 * Holds fixed defaults: the platform and interface base addresses, the app identifier, and two
 * switches for whether an area and push are needed. All of them are compile-time constants.
 */
package com.quaralia.wssb.constant;

public class MSBDefaultConfig {

    /**
     * 默认的平台地址
     */
    public static final String defaultPlatformAddress = "http://203.0.113.27:8090/EpointMobilePlatform6";

    /**
     * 默认的接口地址
     */
    public static final String defaultInterfaceAddress = "http://www.service.example/EpointApp/rest";

    /**
     * 默认的AppGuid
     */
    public static final String defaultAppGuid = "ZJEBS";

    /**
     * 是否需要地区
     */
    public static final boolean isNeedArea = true;

    /**
     * 是否需要推送
     */
    public static final boolean isNeedPush = false;

}
