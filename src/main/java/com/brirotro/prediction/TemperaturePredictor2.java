/*
 * Predicts a settled temperature from a growing series of readings timed in seconds. addSample
 * appends index-aligned time and value entries, and predictTemperature replays every prefix of at
 * least four samples: it fits a line to the exponentials of the readings with fitLine,
 * extrapolates that line to a horizon, takes the logarithm back, and corrects the estimate with
 * the moving average of the slopes between successive estimates and several time-window
 * adjustments. Each prefix's result feeds the next through temp_curve, factor_curve and
 * tau_original, so samples must be added in time order. saveState and loadState persist the newest
 * 60 samples under key-prefixed preference entries, and reset drops them.
 */
package com.brirotro.prediction;

import com.brirotro.vdireaderimpl.CommonFunction;

import java.util.ArrayList;
import java.util.Arrays;

public class TemperaturePredictor2 {
	/**
	 * When true, predictTemperature shifts each estimate by the smoothed slope between estimates
	 * and then blends it 1:9 with the previous result.
	 */
	private boolean useCorrection = true; // 是否启用矫正
	/**
	 * Sample times, index-aligned with valueList; both are null until the first addSample and
	 * after reset, and loadState sets them to null when nothing was saved.
	 */
	private ArrayList<Integer> timeList = null;
	private ArrayList<Double> valueList = null;
	private double rate = 0.02;

	/**
	 * Writes at most the newest 60 values, so a saved state longer than 60 samples reloads
	 * without its oldest samples.
	 */
	private String doubleListToString(ArrayList<Double> dlist) {
		if (dlist == null || dlist.size() == 0)
			return "";
		StringBuilder sbr = new StringBuilder("");
		int length = 60;
		if (dlist.size() <= 60) {
			length = dlist.size();
		}
		for (int i = dlist.size() - length; i < dlist.size(); i++) {
			if (i != dlist.size() - 1) {
				sbr.append(String.valueOf(dlist.get(i)) + ",");
			} else {
				sbr.append(dlist.get(i));
			}
		}
		return sbr.toString();
	}

	/**
	 * Mirrors doubleListToString for the times: both keep the newest 60 entries, so reloaded times
	 * and values stay paired by index.
	 */
	private String intListToString(ArrayList<Integer> dlist) {
		if (dlist == null || dlist.size() == 0)
			return "";
		StringBuilder sbr = new StringBuilder("");
		int length = 60;
		if (dlist.size() <= 60) {
			length = dlist.size();
		}
		for (int i = dlist.size() - length; i < dlist.size(); i++) {
			if (i != dlist.size() - 1) {
				sbr.append(String.valueOf(dlist.get(i)) + ",");
			} else {
				sbr.append(dlist.get(i));
			}
		}
		return sbr.toString();
	}

	/**
	 * Returns null for an empty string, which is what saveState writes for an empty or null list
	 * and the default loadState passes, so a reload with no data restores the unsampled state; a
	 * non-numeric field makes Double.valueOf throw NumberFormatException.
	 */
	private ArrayList<Double> stringToDoubleList(String str) {
		String[] svalues;
		if ("".equals(str))
			return null;
		svalues = str.split(",");
		ArrayList<Double> dlist = new ArrayList<Double>();
		for (int i = 0; i < svalues.length; i++) {
			dlist.add(Double.valueOf(svalues[i]));
		}
		return dlist;
	}

	private ArrayList<Integer> stringToIntList(String str) {
		String[] svalues;
		if ("".equals(str))
			return null;
		svalues = str.split(",");
		ArrayList<Integer> ilist = new ArrayList<Integer>();
		for (int i = 0; i < svalues.length; i++) {
			ilist.add(Integer.valueOf(svalues[i]));
		}
		return ilist;
	}

	/**
	 * @delta 数组
	 * @i index 0, 1, 2, 3, ...
	 **/

	public double movingAverage(double[] delta, int i) {
		if (i == 0) {
			return delta[i];
		} else if (i == 1) {
			return (delta[i - 1] + delta[i]) / 2;
		} else {
			return (delta[i - 2] + delta[i - 1] + delta[i]) / 3;
		}
	}

	/**
	 * Sets both lists to null rather than only emptying them, so predictTemperature returns -1
	 * again until new samples arrive.
	 */
	public void reset() {
		if (timeList != null) {
			timeList.clear();
			timeList = null;
		}
		if (valueList != null) {
			valueList.clear();
			valueList = null;
		}
		rate = 0.02;
	}

	/**
	 * Creates both lists together on first use, so every index in timeList has a matching value.
	 */
	public void addSample(float value, int timeStamp) {
		if (timeList == null) {
			timeList = new ArrayList<Integer>();
			valueList = new ArrayList<Double>();
		}
		this.timeList.add(timeStamp);
		this.valueList.add(Double.valueOf(value));
	}

	/**
	 * loadState reads the same two keys, so a predictor restored with the same key resumes with at
	 * most the newest 60 samples.
	 */
	public void saveState(String key) {
		CommonFunction.saveStringPreferenceValue(key + "dataList",
				doubleListToString(valueList));
		CommonFunction.saveStringPreferenceValue(key + "dataTimeList",
				intListToString(timeList));
	}

	/**
	 * @param ts: 时间戳
	 * @param ys: 温度
	 * @return a, b
	 */
	public double[] fitLine(int[] ts, double[] ys) {
		int num = ts.length;
		double[] ab = new double[2];
		double sx = 0;
		for (int i = 0; i < num; i++) {
			sx += ts[i];
		}
		double sy = 0;
		for (int i = 0; i < num; i++) {
			sy += ys[i];
		}
		double sxy = 0;
		for (int i = 0; i < num; i++) {
			sxy += ts[i] * ys[i];
		}
		double sxx = 0;
		for (int i = 0; i < num; i++) {
			sxx += ts[i] * ts[i];
		}
		double a = (num * sxy - sx * sy) / (num * sxx - sx * sx);
		double b = (sxx * sy - sx * sxy) / (num * sxx - sx * sx);
		ab[0] = a;
		ab[1] = b;
		return ab;
	}

	/**
	 * Returns -1 with no samples and the latest reading for three or fewer; otherwise every call
	 * recomputes the whole chain of estimates from the first prefix, so the work grows with the
	 * square of the sample count.
	 */
	public double predictTemperature() {
		if (timeList == null)
			return -1;
		int length = timeList.size();
		if (length <= 3) {
			return valueList.get(length - 1);
		}
		int[] times = new int[length];
		double[] temps = new double[length];
		for (int i = 0; i < length; i++) {
			times[i] = timeList.get(i).intValue();
			temps[i] = valueList.get(i).doubleValue();
		}

		double[] factor = new double[length];
		for (int i = 0; i < length; i++) {
			// The fit is done in exponential space, and the Math.log after the fit converts the
			// extrapolated factor back to a temperature.
			factor[i] = Math.exp(temps[i]);
		}

		double[] delta = new double[length];
		double[] temp_curve = new double[length];
		double[] factor_curve = new double[length];
		// 预处理, 前三个时间戳的温度取原始测得温度
		for (int i = 0; i < 3; i++) {
			// factor_curve[2] is the first reference the slope step compares against, so the first
			// slope runs from the third raw reading to the first extrapolated estimate.
			temp_curve[i] = temps[i];
			factor_curve[i] = temps[i];
		}

		int tau_original = 1200;
		double resTemp = 0;
		// i is the prefix size: each pass uses samples 0..i-1 and writes slot i-1 of the curves,
		// so the slot i-2 that a pass reads was written by the pass before it or by the seeding
		// step.
		for (int i = 4; i < length + 1; i++) {
			int[] times_i = Arrays.copyOfRange(times, 0, i);
			double[] temps_i = Arrays.copyOfRange(temps, 0, i);
			double[] factors_i = Arrays.copyOfRange(factor, 0, i);
			int lastTime = times_i[times_i.length - 1];
			double lastTemp = temps_i[temps_i.length - 1];
			resTemp = lastTemp;
			double[] abi = fitLine(times_i, factors_i);

			// A negative slope is clamped to 0, which makes the extrapolated factor equal to the
			// intercept b.
			if (abi[0] < 0) {
				abi[0] = 0;
			}
			int timeScale = tau_original;
			double estimateTemp;
			// Before 180 s the horizon is 1200 s; from then on it is tau_original, which the
			// checks further down can raise to 1800 or 2400 for later prefixes.
			if (lastTime < 180) {
				timeScale = 1200;
				double estimateFactor = abi[0] * timeScale + abi[1];
				estimateTemp = Math.log(estimateFactor);
			} else {
				double estimateFactor = abi[0] * timeScale + abi[1];
				estimateTemp = Math.log(estimateFactor);
			}
			// factor_curve 只保存未经矫正的估计值
			factor_curve[i - 1] = estimateTemp;
			// estimate temp
			if (useCorrection) {
				double temp_delta;
				// Two samples with the same time give a zero slope instead of a division by zero.
				if (times[i - 1] != times[i - 2]) {
					temp_delta = (factor_curve[i - 1] - factor_curve[i - 2])
							/ (times[i - 1] - times[i - 2]);
				} else {
					temp_delta = 0;
				}

				// delta is filled from index 0 at i = 4, so movingAverage only reads slots that
				// have already been written.
				delta[i - 4] = temp_delta;
				double delta_temp = movingAverage(delta, i - 4);
				// Both branches lower the estimate, because a negative slope is added and a
				// positive one is subtracted. Before 180 s only slopes steeper than 0.001 per
				// second count, and rising slopes weigh three times as much; from 180 to 900 s
				// only gentle slopes under 0.003 count.
				if (lastTime < 180 && Math.abs(delta_temp) > 1e-3) {
					if (delta_temp < 0) {
						estimateTemp = estimateTemp
								+ delta_temp * 50;
					} else {
						estimateTemp = estimateTemp
								- delta_temp * 150;
					}
				}
				if (lastTime >= 180 && lastTime < 900
						&& Math.abs(delta_temp) < 3e-3) {
					if (delta_temp < 0) {
						estimateTemp = estimateTemp
								+ delta_temp * 50;
					} else {
						estimateTemp = estimateTemp
								- delta_temp * 50;
					}
				}
				// Heavy smoothing: with a previous result of 36.0 and an estimate of 37.0 this
				// gives 0.1*37.0 + 0.9*36.0 = 36.1.
				estimateTemp = estimateTemp * 0.1
						+ 0.9 * temp_curve[i - 2];
			}

			if (estimateTemp > 36.4 && lastTime > 120 && lastTime < 180) {
				estimateTemp -= 0.2;
			}

			// A horizon changed here takes effect only for the next prefix, because this pass's
			// estimate is already computed.
			if (lastTemp < 34.3 && lastTime > 150 && lastTime < 240) {
				tau_original = 2400;
			} else if (lastTemp < 34.7 && lastTime > 150 && lastTime < 240) {
				tau_original = 1800;
			}

			// 20 ~ 35 min, 提前末值
			if (lastTime > 1200 && lastTime < 2100) {
				// para is 0, so inside 1200-2100 s the blend reduces to the latest reading.
				double para = 0
						* (lastTime - 2100);
				estimateTemp = estimateTemp * para + (1 - para)
						* lastTemp;
			}

			if (lastTime > 120 && lastTime < 180) {
				estimateTemp += 0.1;
			}

			if (lastTime > 120 && lastTime < 240 && lastTemp > 36) {
				estimateTemp += 0.15;
			}

			if (lastTime > 2100) {
				estimateTemp = lastTemp;
			}

			// Keeps the estimate unless it is below the latest reading, in which case the reading
			// is used; the stored value becomes the 0.9-weighted base for the next prefix.
			if (!(estimateTemp < lastTemp)) {
				resTemp = estimateTemp;
			} else {
				resTemp = lastTemp;
			}
			temp_curve[i - 1] = resTemp;
		}
		return resTemp;
	}

	/**
	 * When nothing was saved under these keys, both lists become null and predictTemperature
	 * returns -1.
	 */
	public void loadState(String key) {
		valueList = stringToDoubleList(CommonFunction
				.getStringPreferenceValue(key + "dataList", ""));
		timeList = stringToIntList(CommonFunction
				.getStringPreferenceValue(key + "dataTimeList", ""));
	}

}
