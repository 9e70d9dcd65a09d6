/*
 * Builds a picture collage with three modes chosen by the binding's function index: 0 and 1
 * inflate a layout with three picture slots into layoutImg, and 2 shows an image editor over a
 * background picture. The tabs set the mode and which thumbnail array the model strip shows, and a
 * thumbnail tap then picks the layout or background by its position 0..3. addImageToIndex carries
 * the target from the tap to the asynchronous photo picker callback, where setImage reads it and
 * resets it. Saving renders the visible area to a bitmap, writes it to the gallery as a PNG and
 * passes its path to PicturePrintActivity.
 */
package com.prilania.base.ui.mime.main;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.qdy.flztx.R;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.VtbFileUtil;
import com.viterbi.common.utils.XXPermissionManager;
import com.prilania.base.common.App;
import com.prilania.base.databinding.ActivityImagePingJieBinding;
import com.prilania.base.utils.BitmapUtil;
import com.prilania.base.utils.GlideEngine;
import com.prilania.base.utils.VTBStringUtils;
import com.prilania.base.utils.VTBTimeUtils;
import com.prilania.base.widget.view.ImgPingJieItemView;

import java.util.ArrayList;

public class ImagePingJieActivity extends BaseActivity<ActivityImagePingJieBinding, BasePresenter> {

    /**
     * Thumbnails for mode 0; each thumbnail group has four entries, one per model view
     * v_model_one..v_model_four.
     */
    private int[] mobanRes = {R.mipmap.aa_pingjie_model_one,R.mipmap.aa_pingjie_model_two,R.mipmap.aa_pingjie_model_three,R.mipmap.aa_pingjie_model_four};

    private int[] haibaoRes = {R.mipmap.aa_haibao_one, R.mipmap.aa_haibao_two,R.mipmap.aa_haibao_three,R.mipmap.aa_haibao_four};

    private int[] freeRes = {R.mipmap.aa_free_one, R.mipmap.aa_free_two,R.mipmap.aa_free_three,R.mipmap.aa_free_four};

    /**
     * Indexed by function index (0, 1, 2), so modelRes[functionIndex] is the thumbnail set the
     * strip binds when a tab is tapped.
     */
    private int[][] modelRes = {mobanRes, haibaoRes, freeRes};
    /**
     * Entry i is the layout for thumbnail i; onClickModel reads these with index 0..3, so each
     * array needs four entries.
     */
    private int[] mobanLayoutRes = {R.layout.layout_img_pingjie_moban_1, R.layout.layout_img_pingjie_moban_2,R.layout.layout_img_pingjie_moban_3, R.layout.layout_img_pingjie_moban_4};
    private int[] haibaoLayoutRes = {R.layout.layout_img_pingjie_haibao_1, R.layout.layout_img_pingjie_haibao_2, R.layout.layout_img_pingjie_haibao_3, R.layout.layout_img_pingjie_haibao_4};
    /**
     * Backgrounds for the editor in mode 2; the entries are the same resources as freeRes, so the
     * applied background matches the tapped thumbnail.
     */
    private int[] ziyouImgRes = {R.mipmap.aa_free_one, R.mipmap.aa_free_two,R.mipmap.aa_free_three,R.mipmap.aa_free_four};

    /**
     * Slot views of the layout inflated most recently; every addImagePingJieView call replaces all
     * three, dropping the previous layout's slots.
     */
    private ImgPingJieItemView imgPingJieItemView_one;
    private ImgPingJieItemView imgPingJieItemView_two;
    private ImgPingJieItemView imgPingJieItemView_three;

    /**
     * Target for the next picked photo: -1 for none, 0..2 for a slot, Integer.MAX_VALUE for the
     * free editor. It is set before the picker opens and reset to -1 in setImage.
     */
    private int addImageToIndex = -1;

    /**
     * 添加拼接界面
     */
    private void addImagePingJieView(int layoutRes) {
        // attachToRoot is false, so the view takes layoutImg's layout params but is only added
        // after the old layout is removed below.
        View view = getLayoutInflater().inflate(layoutRes, binding.layoutImg, false);
        // Every template and poster layout must contain all three ids; a missing id gives null and
        // the setOnClickListener call below throws.
        imgPingJieItemView_one = view.findViewById(R.id.item_pingjie_one);
        imgPingJieItemView_two = view.findViewById(R.id.item_pingjie_two);
        imgPingJieItemView_three = view.findViewById(R.id.item_pingjie_three);
        imgPingJieItemView_one.setOnClickListener(this::onClickMoBanView);
        imgPingJieItemView_two.setOnClickListener(this::onClickMoBanView);
        imgPingJieItemView_three.setOnClickListener(this::onClickMoBanView);
        // Clearing first swaps the layout rather than stacking layouts, so layoutImg holds one
        // collage at a time.
        binding.layoutImg.removeAllViews();
        binding.layoutImg.addView(view);
    }

    /**
     * Places picker results. With Integer.MAX_VALUE every photo is added to the editor (up to four
     * in mode 2). Otherwise only the first photo is decoded and set on the chosen slot.
     */
    private void setImage(ArrayList<Photo> resultPhotos) {
        // This return runs before the try block, so the finally reset is skipped and
        // addImageToIndex keeps its value.
        if (resultPhotos == null || resultPhotos.size() == 0) return;
        try {
            // For example, picking three photos in free mode adds three bitmaps to the editor in
            // the picker's order.
            if (addImageToIndex == Integer.MAX_VALUE) {
                for (int i = 0; i < resultPhotos.size(); i++) {
                    Photo photo = resultPhotos.get(i);
                    Bitmap bitmap = ImageUtils.getBitmap(photo.path);
                    binding.imageEditor.addImage(bitmap);
                }
            } else {
                Photo photo = resultPhotos.get(0);
                Bitmap bitmap = ImageUtils.getBitmap(photo.path);
                // Any other value, such as -1, decodes the bitmap and then sets it nowhere.
                if (addImageToIndex == 0) {
                    imgPingJieItemView_one.setBitmap(bitmap);
                } else if (addImageToIndex == 1) {
                    imgPingJieItemView_two.setBitmap(bitmap);
                } else if (addImageToIndex == 2) {
                    imgPingJieItemView_three.setBitmap(bitmap);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } finally {
            // Runs after success or a caught exception, so a later picker result only reaches a
            // slot after a new slot tap.
            addImageToIndex = -1;
        }
    }

    @Override
    public void initView() {
        // Starts in mode 0 with the first thumbnail selected and its layout shown, so the three
        // slots exist before the first tap.
        binding.setFuncationIndex(0);
        binding.setModelRes(modelRes[0]);
        binding.setModelIndex(0);
        addImagePingJieView(mobanLayoutRes[0]);
        binding.setOnClickListener(this::onClickCallback);
        binding.setOnClickModel(this::onClickModel);
    }

    @Override
    public void bindEvent() {

    }

    /**
     * The tabs change only the function index and thumbnail set; the canvas keeps its current
     * layout until onClickModel runs for a thumbnail.
     */
    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.iv_left_back) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_one) {
            binding.setFuncationIndex(0);
            binding.setModelRes(modelRes[0]);
        } else if (v.getId() == R.id.tv_two) {
            binding.setFuncationIndex(1);
            binding.setModelRes(modelRes[1]);
        } else if (v.getId() == R.id.tv_three) {
            binding.setFuncationIndex(2);
            binding.setModelRes(modelRes[2]);
        } else if (v.getId() == R.id.tv_title_right) {
            // Saving needs storage permission; the capture runs in the callback only when the
            // request succeeds.
            XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(ImagePingJieActivity.this, true, true,
                    "", "当前功能需要使用存储权限,点击确定获取", true,
                    VTBStringUtils.getPersmissionsPrompt(mContext), new XXPermissionManager.PermissionListener() {
                        @Override
                        public void requestResult(boolean success) {
                            if (success) {
                                App.getApp().initTbsX5();
                                Bitmap bitmap;
                                // The editor is visible only after onClickModel handled a
                                // thumbnail in mode 2; drawDoodle runs before its view is
                                // captured.
                                if (binding.imageEditor.getVisibility() == View.VISIBLE) { //如果是自由，需要绘制涂鸦
                                    binding.imageEditor.drawDoodle();
                                    bitmap = BitmapUtil.loadBitmapFromView(binding.imageEditor);
                                } else {
                                    // Modes 0 and 1 capture layoutImg, meaning the inflated slots
                                    // as they are laid out on screen.
                                    bitmap = BitmapUtil.loadBitmapFromView(binding.layoutImg);
                                }
                                // save2Album inserts its picture as "image/*", which MediaStore refuses
                                // from Android 11 on: saved as DoublePictureActivity saves.
                                String picture = VtbFileUtil.saveImageToGalleryPNG(mContext, bitmap, "dearxy", VTBTimeUtils.currentDateParserLong() + ".png", false);
                                if (picture == null) {
                                    ToastUtils.showShort("图片保存失败");
                                    return;
                                }
                                Bundle bundle=new Bundle();
                                bundle.putString("path",picture);
                                // Only the saved file path is passed on. finish() removes this
                                // screen, so going back from the print screen skips the collage.
                                skipAct(PicturePrintActivity.class,bundle);
                                finish();
                            } else {
                                ToastUtils.showShort("获取存储权限失败，请手动授予");
                            }
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Click handler for the three slot views: it records which slot was tapped and opens a
     * single-photo picker, and setImage puts the result into that slot.
     */
    public void onClickMoBanView(View v) {

        // An id not listed here leaves addImageToIndex unchanged.
        switch (v.getId()) {
            case R.id.item_pingjie_one:
                addImageToIndex = 0;
                break;
            case R.id.item_pingjie_two:
                addImageToIndex = 1;
                break;
            case R.id.item_pingjie_three:
                addImageToIndex = 2;
                break;
        }
        // 选择权限
        XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(this, true, true,
                "", "当前功能需要使用存储权限,点击确定获取", true,
                VTBStringUtils.getPersmissionsPrompt(mContext), new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean success) {
                        if (success) {
                            // setCount(1) matches setImage, which reads only the first photo for a
                            // slot.
                            EasyPhotos.createAlbum(mContext, false,false,new GlideEngine())
                                    .setCount(1)
                                    .setFileProviderAuthority("com.qdy.flztx.fileProvider")
                                    .start(new SelectCallback() {
                                        @Override
                                        public void onCancel() {
                                        }

                                        @Override
                                        public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                                            setImage(resultPhotos);
                                        }
                                    });
                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Maps the four thumbnail views to 0..3 and applies that index to the current mode; any other
     * id does nothing.
     */
    public void onClickModel(View v) {
        int index = -1;
        if (v.getId() == R.id.v_model_one) {
            index = 0;
        } else if (v.getId() == R.id.v_model_two) {
            index = 1;
        } else if (v.getId() == R.id.v_model_three) {
            index = 2;
        } else if (v.getId() == R.id.v_model_four) {
            index = 3;
        }
        if (index != -1) {
            binding.setModelIndex(index);
            // Modes 0 and 1 hide the editor and show layoutImg, which also decides the branch
            // taken when saving.
            if (binding.getFuncationIndex() == 0) {  //如果是模板
                binding.imageEditor.setVisibility(View.GONE);
                binding.layoutImg.setVisibility(View.VISIBLE);
                addImagePingJieView(mobanLayoutRes[index]);
            } else if (binding.getFuncationIndex() == 1) {//如果是海报
                binding.imageEditor.setVisibility(View.GONE);
                binding.layoutImg.setVisibility(View.VISIBLE);
                addImagePingJieView(haibaoLayoutRes[index]);
            } else if (binding.getFuncationIndex() == 2) {//如果是自由
                // Mode 2 shows the editor and hides layoutImg.
                binding.imageEditor.setVisibility(View.VISIBLE);
                binding.layoutImg.setVisibility(View.INVISIBLE);
                binding.imageEditor.setBackgroundResource(ziyouImgRes[index]);
                // The target is set before the permission prompt so that the picker result goes to
                // the editor. clear() empties the editor, so choosing a background starts over.
                addImageToIndex = Integer.MAX_VALUE;
                binding.imageEditor.clear();
                // 选择权限
                XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(this, true, true,
                        "", "当前功能需要使用存储权限,点击确定获取", true,
                        VTBStringUtils.getPersmissionsPrompt(mContext), new XXPermissionManager.PermissionListener() {
                            @Override
                            public void requestResult(boolean success) {
                                if (success) {
                                    EasyPhotos.createAlbum(mContext, false,false,new GlideEngine())
                                            .setCount(4)
                                            .setFileProviderAuthority("com.qdy.flztx.fileProvider")
                                            .start(new SelectCallback() {
                                                @Override
                                                public void onCancel() {
                                                }

                                                @Override
                                                public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                                                    setImage(resultPhotos);
                                                }
                                            });
                                }
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_image_ping_jie);
    }
}
