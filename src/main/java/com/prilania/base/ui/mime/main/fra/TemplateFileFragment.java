/*
 * Shows template files in a two-column grid and opens a chosen one for preview. A tap on an item's
 * image asks for storage permission through StoragePermissionListener; after the interstitial ad,
 * PreviewClickCallback calls previewExcelTemplate. A file already in the download directory is
 * shown at once; otherwise it is downloaded, and the flow continues in
 * previewExcelTemplateAfterDownload through FragmentDownloadListener. The preview itself runs in
 * YulanActivity. setListAda should come before initView and setType before any click.
 */
package com.prilania.base.ui.mime.main.fra;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qdy.flztx.R;
import com.tencent.smtt.sdk.TbsReaderView;
import com.viterbi.basecore.AdManager;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.baseAdapter.BaseAdapterOnClick;
import com.viterbi.common.utils.VtbLogUtil;
import com.viterbi.common.utils.XXPermissionManager;
import com.viterbi.common.widget.view.ItemDecorationPading;
import com.prilania.base.databinding.FraTemplateBinding;
import com.prilania.base.entitys.TemplateFileModel;
import com.prilania.base.ui.adapter.TemplateAdapter;
import com.prilania.base.ui.mime.main.YulanActivity;
import com.prilania.base.utils.FileManager;
import com.prilania.base.utils.HttpRequestBase;
import com.prilania.base.utils.VTBStringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TemplateFileFragment extends BaseFragment<FraTemplateBinding, BasePresenter> implements BaseAdapterOnClick {


    /**
     * Handed to the adapter in initView, so a list set later through setListAda does not reach the
     * existing adapter.
     */
    private List<TemplateFileModel> listAda;
    private TemplateAdapter adapter;
    /**
     * Set by the host through setType; used to build local paths and passed on to YulanActivity.
     */
    private String type;

    public static TemplateFileFragment newInstance() {
        return new TemplateFileFragment();
    }



    /**
     * Same rule as in YulanActivity: the text after the last dot, or "" when there is none, e.g.
     * "/d/t.xlsx" gives "xlsx".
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
     * Set to 1 by StoragePermissionListener once permission is granted.
     */
    int eventType = 0;

    final void previewExcelTemplate(TemplateFileModel templateFileModel){
        // The local copy lives in the download directory under the model's name, so a template
        // downloaded once is reused on later taps.
        String path = FileManager.getInstance(getContext()).getWps_down_load_path() + templateFileModel.getName();
        String localPath = VTBStringUtils.getModeEndsWith(type, path);

        File file = new File(localPath);
        if (!file.exists()){
            downloadFile(localPath, templateFileModel.getUrl());
        }else{
            previewExcelTemplateAfterDownload(localPath);
        }
    }

    /**
     * Runs on the UI thread, either directly from previewExcelTemplate or from
     * PreviewAfterDownloadRunnable after a download.
     */
    final void previewExcelTemplateAfterDownload(String path) {
        Bundle bundle = new Bundle();
        bundle.putString("filePath", path);
        bundle.putString("tempPath", getActivity().getExternalCacheDir().getPath());
        TbsReaderView   tbsReaderView = new TbsReaderView(getActivity(), new TbsReaderView.ReaderCallback() {
            @Override
            public void onCallBackAction(Integer actionType, Object args, Object result) {

            }
        });
        // The result of preOpen is not checked here; YulanActivity calls preOpen again and handles
        // a false result. This view is never shown, so it is stopped at once.
        tbsReaderView.preOpen(getFileType(path), false);
        tbsReaderView.onStop();

        // Only localPath and type are sent, so YulanActivity opens the file from disk and starts
        // no download of its own.
        Intent intent = new Intent(getActivity(), YulanActivity.class);
        intent.putExtra("localPath", path);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public void baseOnClick(View v, int position, Object item) {
        // Only taps on the item image start the flow; the listener keeps the tapped item so it can
        // be previewed once access is granted.
        if (v.getId() == R.id.iv_image) {
            XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(this, true, true,
                    "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext),
                    new StoragePermissionListener(this, item),
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE");
        }

    }


    void downloadFile(String localPath, String urlPath) {
        String localFilePath = VTBStringUtils.getModeEndsWith(type, localPath);
        VtbLogUtil.e(TemplateFileFragment.class.getSimpleName(), localFilePath);
        // The dialog is closed by whichever Runnable FragmentDownloadListener posts, on success or
        // on failure.
        showLoadingDialog();
        HttpRequestBase.download(urlPath, localFilePath, new FragmentDownloadListener(this, localFilePath));
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_template;
    }

    @Override
    public void initView() {
                // Keeps a list given through setListAda before this point; otherwise the grid
                // starts empty.
                if (listAda == null) listAda = new ArrayList<>();
                // Two columns with vertical scrolling, plus a spacing of 10 added by
                // ItemDecorationPading.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false);
                binding.recycler.setLayoutManager(gridLayoutManager);
                binding.recycler.addItemDecoration(new ItemDecorationPading(10));
                adapter = new TemplateAdapter(mContext, listAda, R.layout.item_template, TemplateFileFragment.this);
                binding.recycler.setAdapter(adapter);
                // Loads a banner ad into the layout's container view.
                AdManager.getInstance().loadBanner(getActivity(), binding.container);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onClickCallback(View v) {

    }

    public void setListAda(List<TemplateFileModel> listAda) {
        this.listAda = listAda;
    }

    public void setType(String type) {
        this.type = type;
    }
}
