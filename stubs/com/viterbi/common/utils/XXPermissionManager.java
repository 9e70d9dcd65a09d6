/*
 * Answers true at once when every permission is already held. Otherwise a confirm dialog launches
 * a one-off registered system request, and its answer goes to the listener: true only if every
 * permission came back granted, else false with the denied toast. Cancel unregisters the request
 * and answers false.
 */
package com.viterbi.common.utils;

import android.app.AlertDialog;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Stand-in for the maker's base library (no registry serves it): asks for permissions after a
 * confirm prompt and reports whether all were granted.
 */
public class XXPermissionManager {
    private static int requests;

    public interface PermissionListener {
        void requestResult(boolean allGranted);
    }

    public static void requestPersmissionsOnConfirmPopupPrompt(Fragment fragment, boolean showPrompt, boolean showDenied, String title,
                                                              String message, boolean cancelable, String deniedPrompt,
                                                              PermissionListener listener, String... permissions) {
        requestPersmissionsOnConfirmPopupPrompt(fragment.requireActivity(), showPrompt, showDenied, title, message, cancelable,
                deniedPrompt, listener, permissions);
    }

    /** Calls back true at once when every permission is held; otherwise confirms, asks the system and reports its answer. */
    public static void requestPersmissionsOnConfirmPopupPrompt(FragmentActivity activity, boolean showPrompt, boolean showDenied, String title,
                                                              String message, boolean cancelable, String deniedPrompt,
                                                              PermissionListener listener, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.requestResult(true);
            return;
        }
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("permissions" + ++requests,
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    boolean all = result.size() == permissions.length && !result.containsValue(false);
                    if (!all) ToastUtils.showShort(deniedPrompt);
                    listener.requestResult(all);
                });
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton("确定", (dialog, which) -> launcher[0].launch(permissions))
                .setNegativeButton("取消", (dialog, which) -> {
                    launcher[0].unregister();
                    listener.requestResult(false);
                })
                .show();
    }
}
