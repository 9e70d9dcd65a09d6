/*
 * Carries the result of a download started by YulanActivity back to its UI. Success and failure
 * each post a Runnable onto the activity's UI thread, and that Runnable holds this listener so it
 * can reach the activity and the saved path. Progress is ignored.
 */
package com.prilania.base.ui.mime.main;

import com.prilania.base.utils.HttpRequestBase;

class ActivityDownloadListener implements HttpRequestBase.DownloadListener {
    final YulanActivity activity;
    final String filePath;

    ActivityDownloadListener(YulanActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void onDownloading(int progress) {
    }

    @Override
    public void onDownloadSuccess(String localPath) {
        // The file opened later is the filePath given to the constructor, not the localPath passed
        // to this callback.
        activity.mContext.runOnUiThread(new ShowLocalFileRunnable(this));
    }

    @Override
    public void onDownloadFailed() {
        activity.mContext.runOnUiThread(new ShowLoadErrorRunnable(this));
    }

}
