/*
 * Shared tuning constants: temperature limits in degrees Celsius and durations in seconds, which
 * code using millisecond timestamps multiplies by 1000 before comparing.
 */
package com.brirotro.prediction;

public class TemperatureThresholds {
	public static float minDeltaThreshold = 0.5f;
	public static float lowTemperatureThreshold = 30f;
	public static float normalTemperatureThreshold = 36f;
	public static int sixMinutesSeconds = 360;
	public static int sevenMinutesSeconds = 420;
	public static int thirteenMinutesSeconds = 780;
	public static int fortyMinutesSeconds = 2400;
	public static int threeMinutesSeconds = 180;
	public static int tenMinutesSeconds = 600;
}
