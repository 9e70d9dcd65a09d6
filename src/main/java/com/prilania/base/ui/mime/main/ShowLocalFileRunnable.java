/*
 * Runs on the UI thread after a YulanActivity download succeeds: it closes the loading dialog and
 * opens the stored path in the activity's reader.
 */
package com.prilania.base.ui.mime.main;

class ShowLocalFileRunnable implements Runnable {
    final ActivityDownloadListener listener;

    ShowLocalFileRunnable(ActivityDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.hideLoadingDialog();
        listener.activity.showTemplateInfo(listener.filePath);
    }
}
