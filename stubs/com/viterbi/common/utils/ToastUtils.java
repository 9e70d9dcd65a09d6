package com.viterbi.common.utils;

/** Stand-in for the maker's base library (no registry serves it): hands its toasts on to utilcode's ToastUtils. */
public class ToastUtils {
    public static void showShort(String text) {
        com.blankj.utilcode.util.ToastUtils.showShort(text);
    }

    public static void showLong(String text) {
        com.blankj.utilcode.util.ToastUtils.showLong(text);
    }
}
