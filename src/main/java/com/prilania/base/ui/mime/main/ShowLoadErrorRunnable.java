/*
 * Runs on the UI thread after a YulanActivity download fails: it closes the loading dialog and
 * shows a short error toast.
 */
package com.prilania.base.ui.mime.main;

import com.viterbi.common.utils.ToastUtils;

class ShowLoadErrorRunnable implements Runnable {
    final ActivityDownloadListener listener;

    ShowLoadErrorRunnable(ActivityDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.hideLoadingDialog();
        ToastUtils.showShort("加载模板失败");
    }
}
