/*
 * Holds the version-check reply: errorCode and errorMsg, plus the server's version code, name,
 * description and download URL, each with a getter.
 */
package com.telravex.tempsteward.bean;

/** Reply to the version check. */
public class VersionUpdateBean {

    private int errorCode;
    private String errorMsg;
    /**
     * An int, so it can be compared numerically with an installed version code, unlike
     * versionName.
     */
    private int versionCode;
    private String versionName;
    private String versionDescription;
    private String versionURL;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getVersionDescription() {
        return versionDescription;
    }

    public String getVersionURL() {
        return versionURL;
    }
}
