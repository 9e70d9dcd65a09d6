/*
 * Bridges the storage permission prompt to the album picker, forwarding the chosen photo through
 * AlbumSelectCallback to this listener's activity.
 */
package com.prilania.base.ui.mime.main;

import com.huantansheng.easyphotos.EasyPhotos;
import com.viterbi.common.utils.XXPermissionManager;
import com.prilania.base.utils.GlideEngine;

/**
 * Opens the album picker for one photo once the permissions are granted.
 */
class AlbumPermissionListener implements XXPermissionManager.PermissionListener {
    final DoublePictureActivity activity;
    /**
     * 1 routes the photo to the front slot and 2 to the back; AlbumSelectCallback ignores any
     * other value.
     */
    final int type;

    AlbumPermissionListener(DoublePictureActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void requestResult(boolean allGranted) {
        if (allGranted) {
            EasyPhotos.createAlbum(activity.mContext, false, false, new GlideEngine()).setCount(1).setFileProviderAuthority("com.qdy.flztx.fileProvider").start(new AlbumSelectCallback(this));
        }
    }
}
