/*
 * Holds the absolute addresses of HTML pages inside one mobile web project, one static field per
 * page, for other code to open. The fields are static but not final, so code can reassign them at
 * runtime and every later reader sees the new value.
 */
package com.quaralia.zjebs.constant;

/**
 * 页面包地址工厂类
 * 
 */
public class PageUrl {
	// 要为每个页面包地址一个变量

	public static  String PAGEURL_ZWGK ="http://www.ebs-portal.example/MobileApp/project.dcloud.ZJEbanshi/html/zwgk/ZJEbanshi_tablist.html" ;

	public static String PAGEURL_WDXX ="http://www.ebs-portal.example/MobileApp/project.dcloud.ZJEbanshi/html/MyModule/ZJEbanshi_MyNews.html" ;

	public static String PAGEURL_XXWS ="http://www.ebs-portal.example/MobileApp/project.dcloud.ZJEbanshi/html/personCenter/ZJEbanshi_information.html" ;

	public static String PAGEURL_AQSS ="http://www.ebs-portal.example/MobileApp/project.dcloud.ZJEbanshi/html/personCenter/ZJEbanshi_safesetting.html" ;

	/**
	 * Lives in the MyModule folder, like PAGEURL_WDXX; each field repeats the full host and
	 * project prefix.
	 */
	public static String PAGEURL_ZXDETAIL ="http://www.ebs-portal.example/MobileApp/project.dcloud.ZJEbanshi/html/MyModule/ZJEbanshi_MyAdvicedetail.html" ;
	public static String PAGEURL_FORGET ="http://www.ebs-portal.example/MobileApp/project.dcloud.ZJEbanshi/html/setpassword/ZJEbanshi_account.html" ;
	public static String PAGEURL_SFRZ ="http://www.ebs-portal.example/MobileApp/project.dcloud.ZJEbanshi/html/renzheng/ZJEbanshi_ZMrenzhengtwo.html" ;


}
