// Replacement written for this project because MVVMHabit (me.goldze.mvvmhabit) is not served: only the members the program calls.
package me.goldze.mvvmhabit.utils;

/**
 * String checks.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** True for null or a string of only whitespace. */
    public static boolean isTrimEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** The string, or "" for null. */
    public static String null2Length0(String s) {
        return s == null ? "" : s;
    }
}
