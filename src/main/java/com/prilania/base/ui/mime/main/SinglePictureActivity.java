/*
 * Lets the user take or pick one picture, run it through the picture editor, and open the print
 * screen with the edited image. Tapping the preview opens a single-choice pop. Its "album" or
 * "camera" entry asks for permissions first, and once they are granted EasyPhotos returns one
 * photo. That photo's URI goes to EditorActivity through the launcher registered when the activity
 * is built. When the editor ends with RESULT_OK, the launcher callback reads "imagePath" and
 * forwards it as "path" to PicturePrintActivity.
 */
package com.prilania.base.ui.mime.main;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lib.picture_editor.EditorActivity;
import com.qdy.flztx.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.baseAdapter.BaseAdapterOnClick;
import com.viterbi.common.entitys.SingleSelectedEntity;
import com.viterbi.common.utils.XXPermissionManager;
import com.viterbi.common.widget.pop.SingleSelectedPop;
import com.prilania.base.common.SelectedEntities;
import com.prilania.base.databinding.ActivitySinglePictureBinding;
import com.prilania.base.utils.GlideEngine;
import com.prilania.base.utils.VTBStringUtils;

import java.util.ArrayList;

/**
 * 单选打印
 */
public class SinglePictureActivity  extends BaseActivity<ActivitySinglePictureBinding, BasePresenter> {

    /**
     * Built once in bindEvent and reused for every tap on the preview, so it must exist before any
     * click arrives.
     */
    private SingleSelectedPop pop;
    /**
     * Registered in a field initializer so registration happens before the activity starts, which
     * the Activity Result API requires. The launcher is only used later, from the photo callbacks.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // A cancelled editor or a missing result intent leaves the user on this screen with
            // nothing opened.
            if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                // The path is passed through unchecked, so PicturePrintActivity receives null if
                // the editor did not set this extra.
                String path = result.getData().getStringExtra("imagePath");
                Intent intent = new Intent(mContext,PicturePrintActivity.class);
                intent.putExtra("path",path);
                startActivity(intent);
            }
        }
    });

    @Override
    public void bindEvent() {
        // All three views share this activity as listener, so their clicks are dispatched by id in
        // onClickCallback.
        binding.imgBack.setOnClickListener(this);
        binding.imgPrintContent.setOnClickListener(this);
        binding.btnPrint.setOnClickListener(this);

        pop = new SingleSelectedPop(this);
    }

    @Override
    public void initView() {
        // The "type" extra only chooses the preview image: "business" shows ic_09, and any other
        // value keeps the layout's default picture.
        String type = getIntent().getExtras().getString("type");
        switch (type){
            case "business":
                binding.imgPrintContent.setImageResource(R.mipmap.ic_09);
                break;
        }

        CoreManager.getInstance().register(this);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()){
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_print_content:
                // The pop lists SelectedEntities' items, and the tapped entry arrives as data,
                // cast to SingleSelectedEntity.
                pop.showPop(v, SelectedEntities.getSelectedItems(), null, new BaseAdapterOnClick() {
                    @Override
                    public void baseOnClick(View v, int position, Object data) {
                        SingleSelectedEntity selectedEntity = (SingleSelectedEntity) data;
                        // Only the keys "album" and "camera" act; a tap on any other key closes
                        // nothing and starts nothing here.
                        if("album".equals(selectedEntity.getKey())){
                            showAlbum();
                        }
                        if("camera".equals(selectedEntity.getKey())){
                            showCamera();
                        }
                    }
                });
                break;
            case R.id.btn_print:
                showToast("请选择打印文件");
                break;
        }
    }

    /**
     * Asks for camera and storage permissions behind a confirmation prompt. The camera opens only
     * if the request reports success; a denial ends the flow silently.
     */
    private void showCamera() {
        XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(this, true, true,"",
                "当前功能需要使用相机权限,点击确定获取",true,
                VTBStringUtils.getPersmissionsPrompt(mContext),
                new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean status) {
                        if (status) {
                            // The capture count is capped at one, and the file provider authority
                            // lets the camera write its photo to a shareable URI.
                            EasyPhotos.createCamera(mContext, false)
                                    .setCount(1)
                                    .setFileProviderAuthority("com.qdy.flztx.fileProvider")
                                    .start(new SelectCallback() {
                                        @Override
                                        public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                                            // The first entry is the only one, because the count
                                            // is capped at one.
                                            Uri uri = resultPhotos.get(0).uri;
                                            // A null URI launches nothing, so the editor never
                                            // opens without input.
                                            if (uri != null) {
                                                Intent intent = new Intent(mContext, EditorActivity.class);
                                                // The editor reads its input image from this extra
                                                // key, and its result comes back to the launcher
                                                // callback above.
                                                intent.putExtra("com.lib.picture_editor.InputUri", uri);
                                                launcher.launch(intent);
                                            }
                                        }

                                        // Backing out of the camera does nothing, leaving the
                                        // preview as it was.
                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        }
                    }
                },
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Follows the same flow as showCamera but requests storage permissions only, and opens the
     * album picker with GlideEngine loading its images.
     */
    private void showAlbum() {
        XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(this, true, true,"",
                "当前功能需要使用存储权限,点击确定获取",true,
                VTBStringUtils.getPersmissionsPrompt(mContext),
                new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean status) {
                        if (status) {
                            EasyPhotos.createAlbum(mContext, true,false,new GlideEngine())
                                    .setCount(1)
                                    .setFileProviderAuthority("com.qdy.flztx.fileProvider")
                                    .start(new SelectCallback() {
                                        @Override
                                        public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                                            // As in the camera path, the single allowed selection
                                            // is at index 0.
                                            Uri uri = resultPhotos.get(0).uri;
                                            if (uri != null) {
                                                Intent intent = new Intent(mContext, EditorActivity.class);
                                                intent.putExtra("com.lib.picture_editor.InputUri", uri);
                                                launcher.launch(intent);
                                            }
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });
                        }
                    }
                },
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set right after super.onCreate, so the binding exists before any handler
        // in this class touches it.
        setDataBindingLayout(R.layout.activity_single_picture);
    }

}
