/*
 * Bridges the camera and storage permission prompt to camera capture, forwarding the photo through
 * CameraSelectCallback to this listener's activity; a denied request opens nothing.
 */
package com.prilania.base.ui.mime.main;

import com.huantansheng.easyphotos.EasyPhotos;
import com.viterbi.common.utils.XXPermissionManager;

/**
 * Opens the camera for one photo once the permissions are granted.
 */
class CameraPermissionListener implements XXPermissionManager.PermissionListener {
    final DoublePictureActivity activity;
    /**
     * 1 targets the front slot and 2 the back.
     */
    final int type;

    CameraPermissionListener(DoublePictureActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void requestResult(boolean allGranted) {
        if (allGranted) {
            EasyPhotos.createCamera(activity.mContext, false).setCount(1).setFileProviderAuthority("com.qdy.flztx.fileProvider").start(new CameraSelectCallback(this));
        }
    }
}
