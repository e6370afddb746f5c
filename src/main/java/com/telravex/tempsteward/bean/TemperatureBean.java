package com.telravex.tempsteward.bean;

/** Reply to findTemperature; no member is read. */
public class TemperatureBean {
}
