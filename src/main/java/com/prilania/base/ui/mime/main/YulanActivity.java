/*
 * Shows a document in a TbsReaderView. initView reads the local path, download URL, file name and
 * type from the launching Intent, then calls loadFile. loadFile opens the local file if it exists,
 * or else downloads it into the download directory. A finished download comes back through
 * ActivityDownloadListener, whose UI-thread Runnables call showTemplateInfo and so openFile.
 * openFile keeps the reader it creates in tbsReaderView so that onDestroy can stop it.
 */
package com.prilania.base.ui.mime.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.qdy.flztx.R;
import com.tencent.smtt.sdk.TbsReaderView;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;
import com.viterbi.common.utils.ToastUtils;
import com.prilania.base.databinding.ActivityYulanBinding;
import com.prilania.base.utils.FileManager;
import com.prilania.base.utils.HttpRequestBase;
import com.prilania.base.utils.VTBStringUtils;

import java.io.File;

public class YulanActivity extends WrapperBaseActivity<ActivityYulanBinding, BasePresenter> {

    /**
     * Null until openFile first runs; stopped in onDestroy.
     */
    private TbsReaderView tbsReaderView;
    private String localFilePath;
    private String urlPath;
    private String filename = "";
    private String type;

    /**
     * loadFile already passes a path run through getModeEndsWith; the same final path goes to the
     * listener, so the file opened on success is the one the download wrote.
     */
    private void downloadFile(String localPath, String urlPath) {
        String localFilePath = VTBStringUtils.getModeEndsWith(type, localPath);
        Log.d("YulanActivity", "shareFileToOtherAPP download:" + urlPath + " localFilePath:" + localFilePath);
        HttpRequestBase.download(urlPath, localFilePath, new ActivityDownloadListener(this, localFilePath));
    }

    private void loadFile() {
        // An empty path returns without any message, even when a URL is present.
        if (TextUtils.isEmpty(localFilePath)) return;
        File localFile = new File(localFilePath);
        if (localFile.exists()) {
            showTemplateInfo(localFilePath);
        } else {
            // A download needs both the URL and a file name to build its target, so missing either
            // gives an error toast instead.
            if (urlPath == null || urlPath.isEmpty() || filename == null || filename.isEmpty()) {
                ToastUtils.showShort("加载本地文件出错");
                return;
            }
            // The target is the download directory followed by the file name taken from the
            // Intent.
            String path = FileManager.getInstance(YulanActivity.this).getWps_down_load_path() + filename;
            downloadFile(VTBStringUtils.getModeEndsWith(type, path), urlPath);
        }
    }

    @Override
    public void initView() {
        initToolBar("预览");
        // All four extras must be read before loadFile, which depends on them.
        // TemplateFileFragment sends only localPath and type, so on that route urlPath and
        // filename are null and only an existing file can be shown.
        localFilePath = getIntent().getStringExtra("localPath");
        showToast("文件存于:" + localFilePath.substring(0, localFilePath.lastIndexOf("/")));
        urlPath = getIntent().getStringExtra("urlPath");
        filename = getIntent().getStringExtra("filename");
        type = getIntent().getStringExtra("type");
        loadFile();
    }


    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_yulan);
    }




    /**
     * Returns the text after the last dot, e.g. "a.b.docx" gives "docx". A null or empty name, or
     * one with no dot, gives "".
     */
    private String getFileType(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }

        int dotIndex = fileName.lastIndexOf('.');
        if (dotIndex <= -1) {
            return "";
        }

        return fileName.substring(dotIndex + 1);
    }


    /**
     * Called by loadFile and by ShowLocalFileRunnable; it only hands the path to openFile.
     */
    public void showTemplateInfo(String filePath) {
        openFile(filePath);
    }


    @Override
    protected void onDestroy() {
        // openFile may never have run, e.g. when loadFile returned early or the download failed.
        if (tbsReaderView != null) {
            tbsReaderView.onStop();
        }
        super.onDestroy();
    }

    private void openFile(String path) {
        Bundle bundle = new Bundle();
        bundle.putString("filePath", path);
        // TbsReaderView needs both the file path and a scratch directory; the external cache
        // directory serves as the latter.
        bundle.putString("tempPath", getExternalCacheDir().getPath());
        tbsReaderView = new TbsReaderView(this, new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer actionType, Object args, Object result) {

            }
        });
        // The reader is created and stored before this check, so a missing file still leaves a
        // non-null tbsReaderView for onDestroy to stop.
        if (!new File(path).exists()) {
            Log.d("TbsReaderView", " file not exist");
            return;
        }
        // preOpen gets the extension from getFileType. If it returns true, the file is opened and
        // the view added to the content layout; if false, TBSDebugWebActivity is started instead.
        boolean result = tbsReaderView.preOpen(getFileType(path), false);
        if (result) {
            tbsReaderView.openFile(bundle);
            binding.layoutContent.addView(tbsReaderView);
        } else {
            startActivity(new Intent(this, TBSDebugWebActivity.class));
        }
    }
}
