/*
 * Receives download results for TemplateFileFragment and moves them onto the UI thread. Success
 * posts PreviewAfterDownloadRunnable and failure posts DownloadFailedToastRunnable. Either post is
 * skipped when the fragment's mContext is null. The localPath stored here, not the callback
 * argument, is the path that gets previewed.
 */
package com.prilania.base.ui.mime.main.fra;

import android.app.Activity;

import com.prilania.base.utils.HttpRequestBase;

class FragmentDownloadListener implements HttpRequestBase.DownloadListener {
    final TemplateFileFragment fragment;
    final String localPath;

    FragmentDownloadListener(TemplateFileFragment fragment, String localPath) {
        this.fragment = fragment;
        this.localPath = localPath;
    }

    @Override
    public void onDownloading(int progress) {

    }

    @Override
    public void onDownloadSuccess(String path) {
        // Read once into a local, so the null check and the post use the same reference.
        Activity activity = fragment.mContext;
        if (activity != null) {
            activity.runOnUiThread(new PreviewAfterDownloadRunnable(this));
        }
    }

    @Override
    public void onDownloadFailed() {
        Activity activity = fragment.mContext;
        if (activity != null) {
            activity.runOnUiThread(new DownloadFailedToastRunnable(this));
        }
    }
}
