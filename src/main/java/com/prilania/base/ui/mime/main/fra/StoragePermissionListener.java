/*
 * Handles the storage-permission result for a template click. On a grant it sets up file and
 * reader support and sets the fragment's eventType to 1. It then shows an interstitial ad, and
 * closing the ad leads to the preview of the stored item. A refusal does nothing.
 */
package com.prilania.base.ui.mime.main.fra;

import com.viterbi.basecore.AdManager;
import com.viterbi.common.utils.XXPermissionManager;
import com.prilania.base.common.App;
import com.prilania.base.utils.FileManager;

class StoragePermissionListener implements XXPermissionManager.PermissionListener {
    final Object item;
    final TemplateFileFragment fragment;

    StoragePermissionListener(TemplateFileFragment fragment, Object item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void requestResult(boolean isSuccess) {
        if (isSuccess) {
            // This setup runs on every grant, before the ad is shown.
            FileManager.getInstance(fragment.mContext).initWpsInfo(fragment.mContext);
            App.getApp().initTbsX5();
            fragment.eventType = 1;
            AdManager.getInstance().showInterstitial(fragment.getActivity(), new PreviewClickCallback(this));
        }
    }
}
