/*
 * Runs on the UI thread after a TemplateFileFragment download fails: it shows a long error toast
 * and closes the loading dialog that downloadFile opened.
 */
package com.prilania.base.ui.mime.main.fra;

import com.viterbi.common.utils.ToastUtils;

class DownloadFailedToastRunnable implements Runnable {
    final FragmentDownloadListener listener;

    DownloadFailedToastRunnable(FragmentDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ToastUtils.showLong("下载模板失败！");
        listener.fragment.hideLoadingDialog();
    }
}
