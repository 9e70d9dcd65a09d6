/*
 * Runs the photo print and business card flows end to end with camera and storage granted. A
 * picture is picked or shot, passed through the picture editor by Screens.edit and handed to
 * PicturePrintActivity, whose path is checked. The album test also checks that a cancelled pick
 * starts nothing further and that printing writes exactly one record.
 */
package com.prilania.base;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.prilania.base.Dao.DatabaseManager;
import com.prilania.base.ui.mime.main.MainActivity;
import com.prilania.base.ui.mime.main.PictureActivity;
import com.prilania.base.ui.mime.main.PicturePrintActivity;
import com.prilania.base.ui.mime.main.SinglePictureActivity;
import com.qdy.flztx.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoPrintTest {
    private MainActivity main;

    @Before
    public void start() {
        Screens.grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void albumPhotoGoesThroughTheEditorToPrintingAndARecord() throws Exception {
        main.findViewById(R.id.tv_photo).performClick();
        PictureActivity picture = Screens.follow(main, PictureActivity.class);
        picture.findViewById(R.id.constrain_picture_print).performClick();
        // Answering the cancelled pick takes it from the result queue only; the plain
        // started-activity queue still holds it.
        Screens.answer(picture, Activity.RESULT_CANCELED, null);
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(picture).getNextStartedActivity().getAction());
        // Once the pick intent is taken, null shows that the cancel started no editor or print
        // screen.
        assertNull(shadowOf(picture).getNextStartedActivity());

        File photo = Screens.photo("album.png", 0xFFFF0000);
        picture.findViewById(R.id.constrain_picture_print).performClick();
        // This time the pick is answered with the photo, and the request must be a GET_CONTENT.
        Intent pick = Screens.answer(picture, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The editor runs on the intent the screen sent, and its result code and data go back to
        // the screen.
        Screens.edit(picture);

        PicturePrintActivity print = Screens.follow(picture, PicturePrintActivity.class);
        String path = print.getIntent().getStringExtra("path");
        // The file handed to printing has the photo's exact bytes, so the editor passed it through
        // unchanged.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(new File(path).toPath()));
        // Width 40 is the width Screens.photo gives every photo, so the preview shows the picture
        // at its full width.
        assertEquals(40, ((BitmapDrawable) ((ImageView) print.findViewById(R.id.img_print)).getDrawable()).getBitmap().getWidth());
        print.findViewById(R.id.btn_print).performClick();
        // One print writes one record for that path, with type "1".
        try (Cursor records = DatabaseManager.getInstance(print).query("SELECT type FROM RecordEntity WHERE path = ?", new Object[]{path})) {
            assertEquals(1, records.getCount());
            records.moveToFirst();
            assertEquals("1", records.getString(0));
        }
    }

    @Test
    public void cameraShotGoesThroughTheEditorAndPrintWithoutAPictureToasts() throws Exception {
        main.findViewById(R.id.tv_business).performClick();
        SinglePictureActivity single = Screens.follow(main, SinglePictureActivity.class);
        // Printing with no picture chosen toasts and starts nothing.
        single.findViewById(R.id.btn_print).performClick();
        assertEquals("请选择打印文件", Screens.toast());

        single.findViewById(R.id.img_print_content).performClick();
        PopupMenu pop = ShadowPopupMenu.getLatestPopupMenu();
        // The second popup item is the camera choice, checked by its title before it is picked.
        assertEquals("拍照", pop.getMenu().getItem(1).getTitle());
        shadowOf(pop).getOnMenuItemClickListener().onMenuItemClick(pop.getMenu().getItem(1));
        // Peeked, not taken, so Screens.answer can still take the same request afterwards.
        Intent capture = shadowOf(single).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        byte[] shot = Files.readAllBytes(Screens.photo("shot.png", 0xFF00FF00).toPath());
        // Stands in for the camera by writing the shot to the EXTRA_OUTPUT URI; the result below
        // therefore carries no data.
        try (OutputStream out = single.getContentResolver().openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(shot);
        }
        Screens.answer(single, Activity.RESULT_OK, null);
        Screens.edit(single);

        PicturePrintActivity print = Screens.follow(single, PicturePrintActivity.class);
        // The file sent to printing must be the shot, byte for byte.
        assertArrayEquals(shot, Files.readAllBytes(new File(print.getIntent().getStringExtra("path")).toPath()));
    }
}
