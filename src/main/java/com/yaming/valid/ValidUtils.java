package com.yaming.valid;

import android.text.TextUtils;

public final class ValidUtils {

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isValidPhone(String text) {
        return text != null && text.matches("1\\d{10}");
    }

    /** 6 to 16 letters, digits or symbols, no spaces. */
    public static boolean isValidPassword(String text) {
        return text != null && text.matches("\\S{6,16}");
    }

    /** A medical card number: letters and digits only. */
    public static boolean isValidCard(String text) {
        return text != null && text.matches("[0-9A-Za-z]+");
    }

    public static boolean isEmail(String text) {
        return text != null && text.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    public static boolean isSame(String a, String b) {
        return TextUtils.equals(a, b);
    }
}
