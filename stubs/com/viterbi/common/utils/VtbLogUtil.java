package com.viterbi.common.utils;

import android.util.Log;

/** Stand-in for the maker's base library (no registry serves it): error log lines. */
public class VtbLogUtil {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
