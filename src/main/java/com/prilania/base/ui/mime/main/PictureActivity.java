/*
 * Entry screen for the picture features. One card requests storage permission, lets the user pick
 * one photo, opens the picture editor on it and sends the edited image path to
 * PicturePrintActivity. The other card opens the collage screen. The editor is started through a
 * launcher registered as a field, so its result comes back to the callback here, which reads the
 * "imagePath" extra.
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
import com.viterbi.basecore.AdManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.XXPermissionManager;
import com.prilania.base.databinding.ActivityPictureBinding;
import com.prilania.base.utils.GlideEngine;
import com.prilania.base.utils.VTBStringUtils;

import java.util.ArrayList;

public class PictureActivity extends BaseActivity<ActivityPictureBinding,BasePresenter> {

    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // A cancelled result, or one with no data, does nothing, so leaving the editor
                    // returns to this screen.
                    if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                        // The editor reports its saved image under "imagePath"; the print screen
                        // reads it from the "path" key.
                        String resultStr = result.getData().getStringExtra("imagePath");
                        Bundle bundle = new Bundle();
                        bundle.putString("path",resultStr);
                        skipAct(PicturePrintActivity.class,bundle);
                    }
                }
            });

    @Override
    public void bindEvent() {
        binding.imgBack.setOnClickListener(this);
        binding.constrainPicturePrint.setOnClickListener(this);
        binding.constrainPictureSplice.setOnClickListener(this);
    }

    @Override
    public void initView() {
        AdManager.getInstance().loadBanner(this,binding.container);
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.img_back) {
            onBackPressed();
        } else if (id == R.id.constrain_picture_print) {
            // The picker opens only after storage permission is granted; when it is denied,
            // nothing happens.
            XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(PictureActivity.this, true, true,
                    "", "当前功能需要使用存储权限,点击确定获取", true,
                    VTBStringUtils.getPersmissionsPrompt(mContext), new XXPermissionManager.PermissionListener() {
                        @Override
                        public void requestResult(boolean success) {
                            if (success) {
                                EasyPhotos.createAlbum(mContext, false, false, new GlideEngine())
                                        .setCount(1)
                                        .setFileProviderAuthority("com.qdy.flztx.fileProvider")
                                        .start(new SelectCallback() {
                                            @Override
                                            public void onCancel() {
                                            }

                                            @Override
                                            public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                                                // The editor is started only when the photo has a
                                                // content uri, passed under the editor's InputUri
                                                // extra key.
                                                Uri uri = resultPhotos.get(0).uri;
                                                if (uri != null) {
                                                    Intent intent = new Intent(mContext, EditorActivity.class);
                                                    intent.putExtra("com.lib.picture_editor.InputUri", uri);
                                                    launcher.launch(intent);
                                                }
                                            }
                                        });
                            }

                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        } else if (id == R.id.constrain_picture_splice) {
                // The collage screen requests its own permissions when it needs them.
                skipAct(ImagePingJieActivity.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_picture);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}
