/*
 * Rounds a float to one decimal place by formatting it with the pattern "0.0" and US symbols, so
 * that Float.parseFloat sees a dot, and then parsing the result. For example, 37.26f becomes
 * 37.3f.
 */
package com.telravex.tempsteward.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 设置几位小数点
 */
public class NumberUtils {

    private static DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));

    public static float floatFormat(float val){
        return Float.parseFloat(df.format(val));

    }

}
