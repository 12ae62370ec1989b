/*
 * Validates phone numbers with one compiled pattern. isPhoneNumber is the same check as
 * isMobileNumber.
 */
package com.telritra.android.utils;

import java.util.regex.Pattern;

/**
 * Phone number checks.
 */
public class PhoneUtils {

    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isMobileNumber(String number) {
        // matches() needs the whole string to fit, so a leading "+86" or any spaces fail.
        // "13912345678" passes, and "12912345678" fails on its second digit.
        return number != null && MOBILE.matcher(number).matches();
    }

    public static boolean isPhoneNumber(String number) {
        return isMobileNumber(number);
    }
}
