package com.telravex.tempsteward.bean;

/** Result of generating a temperature report; no member is read. */
public class UploadReportBean {
}
