package com.telravex.tempsteward.utils;

import java.text.DecimalFormat;

/**
 * 设置几位小数点
 */
public class NumberUtils {

    private static DecimalFormat df = new DecimalFormat("0.0");

    public static float floatFormat(float val){
        return Float.parseFloat(df.format(val));

    }

}
