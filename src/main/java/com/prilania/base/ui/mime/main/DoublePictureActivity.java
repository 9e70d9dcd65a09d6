/*
 * Screen for placing two photos, front and back, and sending the combined picture to printing.
 * initView sets the title, labels and placeholders from the intent's "type" extra. Tapping either
 * placeholder opens a popup to choose album or camera. That choice requests permissions and passes
 * slot number 1 or 2 to a permission listener and then to its picker callback, which sets
 * frontPath or backPath and the images. The print button turns layoutImg into a bitmap through
 * BitmapUtil and saves it as a PNG; only when the save succeeds does it pass the file path to
 * PicturePrintActivity and close.
 */
package com.prilania.base.ui.mime.main;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.qdy.flztx.R;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.baseAdapter.BaseAdapterOnClick;
import com.viterbi.common.entitys.SingleSelectedEntity;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.utils.VtbFileUtil;
import com.viterbi.common.utils.XXPermissionManager;
import com.viterbi.common.widget.pop.SingleSelectedPop;
import com.prilania.base.common.SelectedEntities;
import com.prilania.base.databinding.ActivityDoublePictureBinding;
import com.prilania.base.utils.BitmapUtil;
import com.prilania.base.utils.VTBStringUtils;
import com.prilania.base.utils.VTBTimeUtils;

public class DoublePictureActivity extends BaseActivity<ActivityDoublePictureBinding, BasePresenter> {

    /**
     * Created in bindEvent together with the click listeners, so it exists before any placeholder
     * click arrives, and both placeholders share it.
     */
    private SingleSelectedPop pop;

    /**
     * Package-visible because the picker callbacks in this package write frontPath and backPath and call
     * setImage.
     */
    String frontPath;
    String backPath;
    /**
     * Path of the last saved PNG, or null when the save failed; onClickCallback checks it right
     * after saveViewBitmap to decide whether printing can start.
     */
    private String mImagePath;



    /**
     * 保存bitmap到本地
     */
    private void saveViewBitmap(View view) {
        // The drawing cache is turned on with high quality and a white background before
        // BitmapUtil reads the view, and destroyDrawingCache afterwards releases it.
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        Bitmap bitmap = BitmapUtil.loadBitmapFromView(view);
        // Named from VTBTimeUtils.currentDateParserLong() with a .png suffix; the returned path,
        // or null on failure, is kept in mImagePath and reported in a toast.
        mImagePath = VtbFileUtil.saveImageToGalleryPNG(mContext, bitmap, "dearxy", VTBTimeUtils.currentDateParserLong() + ".png", false);
        ToastUtils.showShort(mImagePath == null ? "图片保存失败" : "图片保存于" + mImagePath);
        view.destroyDrawingCache();
    }


    /**
     * Glide loads the file path into the given view asynchronously; the picker callbacks call this
     * for the preview ImageViews.
     */
    final void setImage(ImageView imageView, String path) {
        Glide.with(mContext).load(path).into(imageView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_double_picture);

    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void initView() {
        // The "type" extra picks the labels and placeholder images: "driver" and "id" each set
        // their own, while an empty, missing or other value keeps the layout's defaults.
        Bundle bundle = getIntent().getExtras();
        String type = bundle.getString("type");
        if (!StringUtils.isEmpty(type)) {
            switch (type) {
                case "driver":
                    binding.txtTitle.setText("驾驶证打印");
                    binding.txtCarFront.setText("驾驶证第一页");
                    binding.txtCarBack.setText("驾驶证副页");
                    binding.imgCarFront.setImageResource(R.mipmap.ic_05);
                    binding.imgCarBack.setImageResource(R.mipmap.ic_06);
                    break;
                case "id":
                    binding.txtTitle.setText("身份证打印");
                    binding.txtCarFront.setText("身份证正面");
                    binding.txtCarBack.setText("身份证反面");
                    binding.imgCarFront.setImageResource(R.mipmap.ic_07);
                    binding.imgCarBack.setImageResource(R.mipmap.ic_08);
                    break;
            }
        }
        CoreManager.getInstance().register(this);
    }

    @Override
    public void bindEvent() {
        binding.imgCarBack.setOnClickListener(this);
        binding.imgCarFront.setOnClickListener(this);
        binding.imgBack.setOnClickListener(this);
        binding.printHint.setOnClickListener(this);

        pop = new SingleSelectedPop(this);

    }


    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            // Both placeholders open the same popup and differ only in the slot number passed on,
            // 1 for front and 2 for back; a key other than "album" or "camera" does nothing.
            case R.id.img_car_front:
                pop.showPop(v, SelectedEntities.getSelectedItems(), null, new BaseAdapterOnClick() {
                    @Override
                    public void baseOnClick(View view, int index, Object object) {
                        SingleSelectedEntity entity = (SingleSelectedEntity) object;
                        if ("album".equals(entity.getKey())) {
                            showAlbum(1);
                        } else if ("camera".equals(entity.getKey())) {
                            showCamera(1);
                        }
                    }
                });
                break;
            case R.id.img_car_back:
                pop.showPop(v, SelectedEntities.getSelectedItems(), null, new BaseAdapterOnClick() {
                    @Override
                    public void baseOnClick(View view, int index, Object object) {
                        SingleSelectedEntity entity = (SingleSelectedEntity) object;
                        if ("album".equals(entity.getKey())) {
                            showAlbum(2);
                        } else if ("camera".equals(entity.getKey())) {
                            showCamera(2);
                        }
                    }
                });
                break;
            case R.id.print_hint:
                // Saving comes first so the intent carries the new file's path; a failed save stays
                // here. This screen closes once the print screen is started.
                saveViewBitmap(binding.layoutImg);
                if (mImagePath == null) {
                    break;
                }
                Intent intent = new Intent(this, PicturePrintActivity.class);
                intent.putExtra("path", mImagePath);
                startActivity(intent);
                onBackPressed();
                break;
        }
    }


    /**
     * Asks for both storage permissions behind a confirmation prompt; AlbumPermissionListener
     * opens the picker only when all are granted, carrying index as the slot number.
     */
    private void showAlbum(int index) {

        XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(this, true, true, "",
                "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext),
                new AlbumPermissionListener(this, index), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

    }

    /**
     * Same as showAlbum, but also asks for the camera permission and opens the camera.
     */
    private void showCamera(int index) {

        // CAMERA is requested along with both storage permissions, and CameraPermissionListener
        // opens the camera only if all three are granted.
        XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(this, true, true, "",
                "当前功能需要使用相机和存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext),
                new CameraPermissionListener(this, index), Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

    }


}
