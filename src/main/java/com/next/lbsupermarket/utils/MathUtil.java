package com.next.lbsupermarket.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * Exact decimal sums and products of numbers held as strings. An empty or null string counts as 0.
 * Results carry no trailing zeros, e.g. "8" + "59.9" = "67.9" and "276500.0" × "0.2" = "55300".
 */
public class MathUtil {

    private static BigDecimal big(String s) {
        // Surrounding spaces are ignored. Text that is not a number throws NumberFormatException.
        return s == null || s.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(s.trim());
    }

    private static String str(BigDecimal d) {
        // toPlainString is needed because stripping "55300" gives 5.53E+4, which toString would
        // print in exponent form.
        return d.stripTrailingZeros().toPlainString();
    }

    public static String plusStr(String a, String b) {
        return str(big(a).add(big(b)));
    }

    public static String plusStr(List<String> list) {
        BigDecimal sum = BigDecimal.ZERO;
        for (String s : list) {
            sum = sum.add(big(s));
        }
        return str(sum);
    }

    public static String multipleStr(String a, String b) {
        return str(big(a).multiply(big(b)));
    }

    /** a / b, kept to 10 decimals. */
    public static String chuStr(String a, String b) {
        // A zero, empty or null b throws ArithmeticException. Example: "1" / "3" gives
        // "0.3333333333".
        return str(big(a).divide(big(b), 10, RoundingMode.HALF_UP));
    }
}
