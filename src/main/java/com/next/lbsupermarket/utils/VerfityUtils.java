package com.next.lbsupermarket.utils;

/**
 * Checks of user input.
 */
public class VerfityUtils {

    /** True for a mainland mobile number: 11 digits starting with 1. */
    public static boolean verfityPhoneNum(String phone) {
        // matches() needs the whole string, so "+86…", spaces or dashes fail.
        return phone != null && phone.matches("1\\d{10}");
    }

    public static boolean verfityMobileNum(String phone) {
        return verfityPhoneNum(phone);
    }
}
