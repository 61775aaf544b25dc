/*
 * Parses trimmed text into numbers, giving 0 for null, empty, malformed or out-of-range input.
 */
package com.yaming.utils;

/** Bad, empty or null text reads as 0. */
public final class NumberUtils {

    public static int toInt(String text) {
        try {
            // For example, " 42 " gives 42, while "4.2" and "3000000000" give 0.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static double parseDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
