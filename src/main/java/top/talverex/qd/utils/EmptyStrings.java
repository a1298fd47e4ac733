/*
 * Returns a constant empty string for callers that need a non-null blank value.
 */
package top.talverex.qd.utils;

/**
 * 提供空字符串
 */
public class EmptyStrings {

    public static String getEmpty() {
        return "";
    }
}
