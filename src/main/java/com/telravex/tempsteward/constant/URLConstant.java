/*
 * Builds the server addresses from one base taken from the tempsteward.server system property,
 * with a built-in default.
 */
package com.telravex.tempsteward.constant;

public class URLConstant {
    /**
     * This is read once, when the class loads. The default ends with a slash and the paths below
     * are appended with none, so an override must also end with a slash.
     */
    public static final String URL_BASE = System.getProperty("tempsteward.server", "http://www.health-app.example:8080/");


    public static final String URL_AGREEMENT = URL_BASE +"FS/agreement/agreement.html";
    public static final String URL_ABOUT_US = URL_BASE + "FS/agreement/about.html";
    //分享下载地址
    public static final String URL_SHARE_DOWNLOAD = "http://android.myapp.com/myapp/detail.htm?apkName=com.tencent.mm";
    //智能问诊地址
    public static final String URL_ZHINENG_WENYAO= "https://wechat.medbot.top/wechat_all/index.html?module=maimai&origin=YOUR_ORIGIN_ID";


}
