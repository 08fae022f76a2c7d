/*
 * Holds the string keys under which area, service address, login and user values are stored and
 * read. Each key is a distinct literal, and most carry an MSBConfigKeys_ prefix.
 */
package com.quaralia.wssb.constant;

public class MSBConfigKeys {
    /**
     * 地区名称
     */
    public static final String AreaName = "MSBConfigKeys_area_name";
    /**
     * 服务地址
     */
    public static final String AreaUrl = "MSBConfigKeys_area_url";
    /**
     * 登录用户guid
     */
    public static final String userGuid = "MSBConfigKeys_userGuid";
    public static final String isLogin = "MSBConfigKeys_isLogin";
    /**
     * 是否退出登录
     */
    public static final String isLoginOut = "MSBConfigKeys_isLoginOut";
    public static final String password = "MSBConfigKeys_password";
    public static final String loginId = "MSBConfigKeys_loginId";
    public static final String Mobile = "MSBConfigKeys_Mobile";
    public static final String photoUrl = "MSBConfigKeys_photoUrl";
    public static final String sfz = "MSBConfigKeys_SFZ";
    /**
     * Unlike the keys above, this key and the next one have no MSBConfigKeys_ prefix.
     */
    public static final String COLLECT_WINDOW_NAME = "collect_window_name";
    /**
     * 用户取号情况
     */
    public static final String USER_QUEUENO = "user_queueno";
}
