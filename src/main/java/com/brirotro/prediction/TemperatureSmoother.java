/*
 * Buckets averaged values by time step and tracks short-term drops in raw temperature to decide
 * whether smoothing is needed. addSample either adds to the current bucket or, for a later
 * timestamp, shifts the 60-bucket history right by the gap and starts a new bucket at index 0,
 * while also keeping the low and high raw readings of the three most recent steps.
 * averageForTemperature reads the bucket history through windowAverage, and shouldSmooth reads the
 * low/high history; once set, the smoothing flag stays true unless loadState overwrites it.
 * saveState and loadState persist every field under tag-prefixed preference keys.
 */
package com.brirotro.prediction;

import com.brirotro.vdireaderimpl.CommonFunction;

public class TemperatureSmoother {

	/**
	 * M样本的值
	 */
	private float[] minValues = new float[60];
	/**
	 * M样本中原始温度的样本个数
	 */
	private int[] minCounts = new int[60];
	/**
	 * Timestamp of bucket 0; addSample ignores any older sample, so until a later one arrives,
	 * timestamps below the starting value are dropped.
	 */
	private int mLatestTimeStamp = 15;

	/**
	 * Highest bucket index that may hold data; shifts move only buckets 0..mIndex, and it is
	 * capped at 59.
	 */
	private int mIndex = 0;
	/**
	 * Lowest raw reading of the current step and the two before it, index 0 newest; 0 marks a step
	 * with no reading, and every check treats 0 as missing.
	 */
	private float[] mLatestThreeMinLowRawTemperature = new float[3];
	private float[] mLatestThreeMinHighRawTemperature = new float[3];
	/**
	 * Set by addSample or shouldSmooth and never cleared except when loadState overwrites it.
	 */
	boolean mUseSmoothWindow = false;

	/**
	 * @param lastN Last N minutes
	 * @return 最后N分钟的M值 
	 */
	private float windowAverage(int lastN) {
		// Pools all samples of the newest lastN buckets rather than averaging bucket means:
		// buckets holding 72.0 over 2 samples and 36.5 over 1 give 108.5/3 ≈ 36.17. Returns 0 when
		// lastN is outside 1..60 or the window has no samples.
		if (lastN > 0 && lastN <= 60) {
			float sum = 0f;
			int count = 0;
			for (int i = 0; i < lastN; i++) {
				sum += minValues[i];
				count += minCounts[i];
			}
			if (count != 0) {
				return sum / count;
			}
		}
		return 0f;
	}
	private String floatArrayToString(float valueList[]){
		StringBuilder sbr = new StringBuilder("");
		for(int i = 0; i < valueList.length; i++){
			if(i != valueList.length - 1){
				sbr.append(valueList[i] + ",");
			}else{
				sbr.append(valueList[i]);
			}
		}
		return sbr.toString();
	}
	private String intArrayToString(int valueList[]){
		StringBuilder sbr = new StringBuilder("");
		for(int i = 0; i < valueList.length; i++){
			if(i != valueList.length - 1){
				sbr.append(valueList[i] + ",");
			}else{
				sbr.append(valueList[i]);
			}
		}
		return sbr.toString();
	}
	/**
	 * An empty or short string yields an all-zero array instead of failing, and fields beyond
	 * length are ignored; a non-numeric field makes Float.valueOf throw NumberFormatException.
	 */
	private float[] parseFloatArray(String content, int length){
		String[] svalues = content.split(",");
		float[] valueList = new float[length];
		if(svalues.length < length)
			return valueList;
		for(int i = 0; i < length; i++){
			valueList[i] = Float.valueOf(svalues[i]);
		}
		return valueList;
	}
	private int[] parseIntArray(String content, int length){
		String[] svalues = content.split(",");
		int[] valueList = new int[length];
		if(svalues.length < length)
			return valueList;
		for(int i = 0; i < length; i++){
			valueList[i] = Integer.valueOf(svalues[i]);
		}
		return valueList;
	}
	/**
	 * @param temperature 实时测量温度
	 * @return 当实时测量温度为正常体温时，选取60分钟以内的平均值作为平均调整值
	 */
	public float averageForTemperature(float temperature) {
		if (temperature >= 37f) {
			return windowAverage(30);
		} else if (temperature >= 36f) {
			return windowAverage(60);
		} else {
			return windowAverage(60);
		}
	}

	/**
	 * @param value M平均值
	 * @param timeStamp 在处于体温阶段的时间
	 * @param temperature 实时测量温度
	 */
	public void addSample(float value, int timeStamp, float temperature) {
		int lastTimeStamp = mLatestTimeStamp;
		if (timeStamp == lastTimeStamp) {
			minValues[0] += value;
			minCounts[0] += 1;
			// A zero low means this step has no reading yet, so the first reading seeds both low
			// and high.
			if (mLatestThreeMinLowRawTemperature[0] == 0) {
				mLatestThreeMinLowRawTemperature[0] = temperature;
				mLatestThreeMinHighRawTemperature[0] = temperature;
			}
			// The drop is measured against the step's high before this reading updates it, so a
			// fall of 0.125 or more from the step's peak sets the flag at once.
			if ((mLatestThreeMinHighRawTemperature[0] - temperature) >= 0.125) {
				mUseSmoothWindow = true;
			}
			if (temperature < mLatestThreeMinLowRawTemperature[0]) {
				mLatestThreeMinLowRawTemperature[0] = temperature;
			} else if (temperature > mLatestThreeMinHighRawTemperature[0]) {
				mLatestThreeMinHighRawTemperature[0] = temperature;
			}
		} else if (timeStamp > lastTimeStamp) {
			int delta = timeStamp - lastTimeStamp;
			if (mLatestThreeMinLowRawTemperature[0] == 0) {
				mLatestThreeMinLowRawTemperature[0] = temperature;
				mLatestThreeMinHighRawTemperature[0] = temperature;
			}
			// Here index 0 still holds the previous step, so this measures the fall from that
			// step's peak to the new reading.
			if ((mLatestThreeMinHighRawTemperature[0] - temperature) >= 0.125) {
				mUseSmoothWindow = true;
			}
			// The history shifts by the gap: a gap of one keeps both previous steps, a gap of two
			// moves the old newest to index 2 and marks the skipped step 0, and larger gaps clear
			// both older slots.
			if (delta == 1) {
				mLatestThreeMinLowRawTemperature[2] = mLatestThreeMinLowRawTemperature[1];
				mLatestThreeMinLowRawTemperature[1] = mLatestThreeMinLowRawTemperature[0];
				mLatestThreeMinLowRawTemperature[0] = temperature;
				mLatestThreeMinHighRawTemperature[2] = mLatestThreeMinHighRawTemperature[1];
				mLatestThreeMinHighRawTemperature[1] = mLatestThreeMinHighRawTemperature[0];
				mLatestThreeMinHighRawTemperature[0] = temperature;
			} else if (delta == 2) {
				mLatestThreeMinLowRawTemperature[2] = mLatestThreeMinLowRawTemperature[0];
				mLatestThreeMinLowRawTemperature[1] = 0;
				mLatestThreeMinLowRawTemperature[0] = temperature;
				mLatestThreeMinHighRawTemperature[2] = mLatestThreeMinHighRawTemperature[0];
				mLatestThreeMinHighRawTemperature[1] = 0;
				mLatestThreeMinHighRawTemperature[0] = temperature;
			} else {
				mLatestThreeMinLowRawTemperature[2] = 0;
				mLatestThreeMinLowRawTemperature[1] = 0;
				mLatestThreeMinLowRawTemperature[0] = temperature;
				mLatestThreeMinHighRawTemperature[2] = 0;
				mLatestThreeMinHighRawTemperature[1] = 0;
				mLatestThreeMinHighRawTemperature[0] = temperature;
			}
			// Shifting by delta would push data past index 59, so buckets 0..59-delta move up and
			// the rest drop off; e.g. mIndex 58 and delta 3 move buckets 0..56 to 3..59 and
			// discard 57 and 58. A gap of 60 or more makes remain negative and clears every
			// bucket.
			if ((mIndex + delta) > 59) {
				int remain = 59 - delta; // 加上后一定会超过59,需要重置数组
				if (remain >= 0) {
					for (int i = remain; i > -1; i--) {
						minValues[i + delta] = minValues[i];
						minCounts[i + delta] = minCounts[i];
					}
					// 赋值最靠前的delta项
					for (int i = 0; i < delta; i++) {
						minValues[i] = 0;
						minCounts[i] = 0;
					}
				} else {
					for (int i = 0; i < 60; i++) {
						minValues[i] = 0;
						minCounts[i] = 0;
					}
				}
				minValues[0] += value;
				minCounts[0] += 1;
				mIndex = 59;
			} else { // normal case
				// Copies from the oldest used bucket down to 0 so no bucket is overwritten before
				// it moves; e.g. mIndex 2 and delta 1 move 2 to 3, 1 to 2 and 0 to 1, then bucket
				// 0 is zeroed and receives the new value.
				for (int i = mIndex; i > -1; i--) {
					minValues[i + delta] = minValues[i];
					minCounts[i + delta] = minCounts[i];
				}
				// 赋值最靠前的delta项
				for (int i = 0; i < delta; i++) {
					minValues[i] = 0;
					minCounts[i] = 0;
				}
				minValues[0] += value;
				minCounts[0] += 1;
				mIndex += delta;
			}

			// Updated only for a later timestamp; an earlier one matches neither branch and
			// changes nothing.
			mLatestTimeStamp = timeStamp;
		}

	}

	/**
	 * @return 是否需要进行平滑处理
	 */
	public boolean shouldSmooth() {
		if (mUseSmoothWindow) {
			return true;
		}
		// Also triggers when the previous step's high exceeds the current step's low by at least
		// 0.0625, e.g. a high of 36.50 followed by a low of 36.43; the second check needs all
		// three lows present and a drop of more than 0.0625 at each of the last two steps.
		if ((mLatestThreeMinLowRawTemperature[0]) != 0
				&& mLatestThreeMinHighRawTemperature[1] != 0 && (mLatestThreeMinHighRawTemperature[1] - mLatestThreeMinLowRawTemperature[0]) >= 0.0625) {
			mUseSmoothWindow = true;
		}
		if (mLatestThreeMinLowRawTemperature[0] != 0 && mLatestThreeMinLowRawTemperature[1] != 0 && mLatestThreeMinLowRawTemperature[2] != 0
				&& (mLatestThreeMinHighRawTemperature[1] - mLatestThreeMinLowRawTemperature[0] > 0.0625) && (mLatestThreeMinHighRawTemperature[2] - mLatestThreeMinLowRawTemperature[1] > 0.0625)) {
				mUseSmoothWindow = true;
		}
		return mUseSmoothWindow;
	}
	public void saveState(String tag){
		CommonFunction.saveStringPreferenceValue(tag + "mtemperatureMinValueList", floatArrayToString(minValues));
		CommonFunction.saveStringPreferenceValue(tag + "mtemperatureMinCountList", intArrayToString(minCounts));
		CommonFunction.saveIntPreferenceValue(tag + "mLatestTimeStamp", mLatestTimeStamp);
		CommonFunction.saveIntPreferenceValue(tag + "mIndex", mIndex);
		CommonFunction.saveStringPreferenceValue(tag + "mLatestThreeMinLowRawTemperature", floatArrayToString(mLatestThreeMinLowRawTemperature));
		CommonFunction.saveStringPreferenceValue(tag + "mLatestThreeMinHighRawTemperature", floatArrayToString(mLatestThreeMinHighRawTemperature));
		CommonFunction.saveBooleanPreferenceValue(tag + "mUseSmoothWindow", mUseSmoothWindow);
	}
	/**
	 * Arrays missing from storage load as zeros, while the timestamp, index and flag fall back to
	 * their in-memory values.
	 */
	public void loadState(String tag){
		minValues = parseFloatArray(CommonFunction.getStringPreferenceValue(tag + "mtemperatureMinValueList", ""), 60);
		minCounts = parseIntArray(CommonFunction.getStringPreferenceValue(tag + "mtemperatureMinCountList", ""), 60);
		mLatestTimeStamp = CommonFunction.getIntPreferenceValue(tag + "mLatestTimeStamp", mLatestTimeStamp);
		mIndex = CommonFunction.getIntPreferenceValue(tag + "mIndex", mIndex);
		mLatestThreeMinLowRawTemperature = parseFloatArray(CommonFunction.getStringPreferenceValue(tag + "mLatestThreeMinLowRawTemperature", ""), 3);
		mLatestThreeMinHighRawTemperature = parseFloatArray(CommonFunction.getStringPreferenceValue(tag + "mLatestThreeMinHighRawTemperature", ""), 3);
		mUseSmoothWindow = CommonFunction.getBooleanPreferenceValue(tag + "mUseSmoothWindow", mUseSmoothWindow);
	}
}
