/*
 * Shows the image at the path in the "path" extra and prints it with PrintHelper, scaled to fit
 * the page. The bitmap is decoded once in initView and reused for each print tap. Each tap also
 * stores a record with the current time and the path through the record DAO.
 */
package com.prilania.base.ui.mime.main;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.print.PrintHelper;

import com.qdy.flztx.R;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.prilania.base.Dao.DatabaseManager;
import com.prilania.base.databinding.ActivityPicturePrintBinding;
import com.prilania.base.entitys.RecordEntity;
import com.prilania.base.utils.VTBTimeUtils;

public class PicturePrintActivity extends BaseActivity<ActivityPicturePrintBinding,BasePresenter> {
    String path;
    Bitmap bitmap;

    @Override
    public void bindEvent() {
        binding.btnPrint.setOnClickListener(this);
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        path = bundle.getString("path");
        // decodeFile returns null if the file cannot be decoded, and that null is then shown and
        // printed.
        bitmap = BitmapFactory.decodeFile(path);
        binding.imgPrint.setImageBitmap(bitmap);
        binding.imgBack.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.btn_print) {
            // printBitmap only hands the image to the system print flow, so the record is written
            // whether or not a page is actually printed.
            RecordEntity recordEntity = new RecordEntity();
            doPrintPictures();
            recordEntity.setType("1");
            recordEntity.setCreateTime(VTBTimeUtils.currentDateParserLong());
            // The record keeps the file path, not the bitmap, so it refers to the saved image
            // file.
            recordEntity.setPath(path);
            DatabaseManager.getInstance(mContext).getRecordDao().insert(recordEntity);
        } else if (id == R.id.img_back) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_picture_print);

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    private void doPrintPictures() {
        PrintHelper photoPrinter = new PrintHelper(this);
        // SCALE_MODE_FIT keeps the whole image on the page and leaves blank margins instead of
        // cropping.
        photoPrinter.setScaleMode(PrintHelper.SCALE_MODE_FIT);
        // The first argument is the print job name; the second is the bitmap decoded in initView.
        photoPrinter.printBitmap("droids.jpg - test print", bitmap);
    }

}
