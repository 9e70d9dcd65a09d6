package com.prilania.base.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.qdy.flztx.R;

public class VTBStringUtils {
    /** The path ending in "." + type; a path that already ends so comes back unchanged. */
    public static String getModeEndsWith(String type, String path) {
        return path.endsWith("." + type) ? path : path + "." + type;
    }

    /** What to tell the user when a permission is refused. */
    public static String getPersmissionsPrompt(Context context) {
        return context.getString(R.string.permissions_prompt);
    }

    public static void closeSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
