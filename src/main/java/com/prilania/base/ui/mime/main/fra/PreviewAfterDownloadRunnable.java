/*
 * Runs on the UI thread after a TemplateFileFragment download succeeds: it starts the preview of
 * the stored path, then closes the loading dialog.
 */
package com.prilania.base.ui.mime.main.fra;

class PreviewAfterDownloadRunnable implements Runnable {
    final FragmentDownloadListener listener;

    PreviewAfterDownloadRunnable(FragmentDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.previewExcelTemplateAfterDownload(listener.localPath);
        listener.fragment.hideLoadingDialog();
    }
}
