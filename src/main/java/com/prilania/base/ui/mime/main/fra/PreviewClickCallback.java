/*
 * Runs when the interstitial ad shown after a permission grant is closed. It hands the clicked
 * item to previewExcelTemplate.
 */
package com.prilania.base.ui.mime.main.fra;

import com.viterbi.basecore.AdManager;
import com.prilania.base.entitys.TemplateFileModel;

class PreviewClickCallback implements AdManager.AdCallback {

    final StoragePermissionListener permissionListener;

    PreviewClickCallback(StoragePermissionListener permissionListener) {
        this.permissionListener = permissionListener;
    }

    @Override
    public void onAdClosed() {
        // The cast requires the adapter's items to be TemplateFileModel instances.
        permissionListener.fragment.previewExcelTemplate((TemplateFileModel) permissionListener.item);
    }
}
