/*
 * Holds the share reply: a title in the field titl, text, an icon and a url, each with a getter.
 * errorCode and errorMsg have no getter.
 */
package com.telravex.tempsteward.bean;

/** Content for sharing the app. */
public class ShareDownloadBean {

    private int errorCode;
    private String errorMsg;
    private String titl;
    private String content;
    private String icon;
    private String url;

    public String getTitl() {
        return titl;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }
}
