package com.syderix.utility;

import java.math.BigDecimal;

/**
 * Rounds to fig decimal places with HALF_UP and returns a primitive.
 */
public class NumberTool {
    /**
     * 指定精度-double 浮點型
     *
     * @param  fig 指定精度
     * @param decbit 待格式化的数值
     * @return 格式化后的double型数据
     */
    public static double getPointDouble(int fig, double decbit) {
        // new BigDecimal(double) keeps the exact binary value. So 1.005, stored slightly below,
        // rounds at fig 2 to 1.0, not 1.01.
        BigDecimal bd = new BigDecimal(decbit);
        bd = bd.setScale(fig, BigDecimal.ROUND_HALF_UP);
        decbit = bd.doubleValue();
        return decbit;
    }

    /**
     * 指定精度-double 整形
     *
     * @param fig 指定的精度
     * @param decbit 待格式化的数值
     * @return 格式化后的double型数据
     */
    public static double getPointDouble(int fig, int decbit) {
        // A negative fig rounds left of the point. With fig -1, 15 becomes 20.
        return new BigDecimal(decbit).setScale(fig, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 指定精度-double 整形
     *
     * @param fig 指定的精度
     * @param decbit 待格式化的数值
     * @return 格式化后的double型数据
     */
    public static double getPointDouble(int fig, long decbit) {
        return new BigDecimal(decbit).setScale(fig, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 指定精度-double 字符串转换
     *
     * @param fig 指定的精度
     * @param decbit 待格式化的数值
     * @return 格式化后的double型数据
     */
    public static double getPointDouble(int fig, String decbit) {
        // Text is parsed exactly, so "1.005" gives 1.01. Null or non-numeric text throws.
        return new BigDecimal(decbit).setScale(fig, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * 指定精度-float 浮点型
     *
     * @param fig 指定的精度
     * @param decbit 待格式化的数值
     * @return 格式化后的float型数据
     */
    public static float getPointFloat(int fig, float decbit) {
        // The float is widened to its exact binary value before rounding, with the same effect as
        // for doubles.
        BigDecimal bd = new BigDecimal(decbit);
        bd = bd.setScale(fig, BigDecimal.ROUND_HALF_UP);
        decbit = bd.floatValue();
        return decbit;
    }

}
