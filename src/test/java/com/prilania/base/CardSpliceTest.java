/*
 * Drives the ID-card print screen and the splice screen under Robolectric and checks that each
 * saves a PNG that reaches PicturePrintActivity. It also checks that a refused or failing save
 * shows a toast and leaves the screen open. Every test starts from a fresh MainActivity built
 * after storage permissions are granted. The tests move between screens by clicking views and
 * answering result requests through Screens. Source photos are one solid colour, so finding a
 * colour in a decoded output file proves that photo was drawn into it.
 */
package com.prilania.base;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.prilania.base.ui.mime.main.DoublePictureActivity;
import com.prilania.base.ui.mime.main.ImagePingJieActivity;
import com.prilania.base.ui.mime.main.MainActivity;
import com.prilania.base.ui.mime.main.PictureActivity;
import com.prilania.base.ui.mime.main.PicturePrintActivity;
import com.prilania.base.widget.view.ImgPingJieItemView;
import com.qdy.flztx.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode gives bitmaps decoded from saved files real pixel values for colours() to
 * sample.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardSpliceTest {
    /**
     * Opaque ARGB red and blue, distinct enough that colours() can tell which source photo reached
     * a composite.
     */
    private static final int RED = 0xFFFF0000, BLUE = 0xFF0000FF;
    private MainActivity main;

    @Before
    public void start() {
        // Granted before the activity is built, so permission checks made during setup already
        // pass; a test can still deny one afterwards through the same shadow application.
        Screens.grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void idCardPrintSavesBothSidesInOnePng() throws Exception {
        main.findViewById(R.id.tv_id).performClick();
        DoublePictureActivity card = Screens.follow(main, DoublePictureActivity.class);
        assertEquals("身份证打印", ((TextView) card.findViewById(R.id.txt_title)).getText().toString());
        // Front and back are filled through the same popup path, each answered with a different
        // solid-colour file.
        pickFromAlbum(card, R.id.img_car_front, Screens.photo("front.png", RED));
        pickFromAlbum(card, R.id.img_car_back, Screens.photo("back.png", BLUE));
        // Only the front slot's visibility is checked; a picked photo leaves img_car_front
        // invisible.
        assertEquals(View.INVISIBLE, card.findViewById(R.id.img_car_front).getVisibility());

        card.findViewById(R.id.print_hint).performClick();
        PicturePrintActivity print = Screens.follow(card, PicturePrintActivity.class);
        String path = print.getIntent().getStringExtra("path");
        assertTrue(path.endsWith(".png"));
        // Both colours in the one saved file show that front and back were combined into a single
        // image, not saved separately.
        assertTrue(colours(path).contains(RED) && colours(path).contains(BLUE));
    }

    @Test
    public void spliceFillsSlotsSwitchesModelsAndSavesTheFreeCollage() throws Exception {
        ImagePingJieActivity splice = openSplice();

        // Tapping a slot issues a result request, and the URI in the answer becomes that item
        // view's drawable.
        splice.findViewById(R.id.item_pingjie_two).performClick();
        Screens.answer(splice, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Screens.photo("slot.png", RED))));
        assertNotNull(((ImgPingJieItemView) splice.findViewById(R.id.item_pingjie_two)).getDrawable());

        FrameLayout layoutImg = splice.findViewById(R.id.layout_img);
        // Model two rebuilds layout_img so that its first child is a horizontal LinearLayout.
        splice.findViewById(R.id.v_model_two).performClick();
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) layoutImg.getChildAt(0)).getOrientation());
        splice.findViewById(R.id.tv_two).performClick();
        splice.findViewById(R.id.v_model_one).performClick();
        // After tv_two and then model one, the first child of layout_img is expected to carry a
        // background.
        assertNotNull(layoutImg.getChildAt(0).getBackground());

        splice.findViewById(R.id.tv_three).performClick();
        splice.findViewById(R.id.v_model_three).performClick();
        // Model three shows image_editor and asks for pictures with EXTRA_ALLOW_MULTIPLE, checked
        // on the returned request below.
        assertEquals(View.VISIBLE, splice.findViewById(R.id.image_editor).getVisibility());
        Intent free = new Intent();
        // The answer carries two file URIs in ClipData, red first and blue second, so both should
        // be added to the free collage.
        free.setClipData(ClipData.newRawUri(null, Uri.fromFile(Screens.photo("a.png", RED))));
        free.getClipData().addItem(new ClipData.Item(Uri.fromFile(Screens.photo("b.png", BLUE))));
        Intent pick = Screens.answer(splice, Activity.RESULT_OK, free);
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        // Saving opens the print screen with the collage path and finishes the splice screen.
        splice.findViewById(R.id.tv_title_right).performClick();
        PicturePrintActivity print = Screens.follow(splice, PicturePrintActivity.class);
        Set<Integer> colours = colours(print.getIntent().getStringExtra("path"));
        assertTrue(colours.contains(RED) && colours.contains(BLUE));
        assertTrue(splice.isFinishing());
    }

    @Test
    public void spliceSaveWithStorageRefusedToastsAndStays() {
        // Write access is withdrawn after start() granted it, so saving has to ask for it again.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImagePingJieActivity splice = openSplice();
        splice.findViewById(R.id.tv_title_right).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the posted work so the permission request is recorded before it is read.
        Screens.idle();
        ShadowActivity.PermissionsRequest request = shadowOf(splice).getLastRequestedPermission();
        // The first permission is denied and the second granted; that single denial is enough to
        // produce the failure toast without finishing the screen.
        splice.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertEquals("获取存储权限失败，请手动授予", Screens.toast());
        assertTrue(!splice.isFinishing());
    }

    @Test
    public void saveThatFailsToastsAndStays() throws Exception {
        // A plain file sits where the save directory would be created, so both saves below fail.
        // The splice save toasts and stays open, and the card save toasts and starts no print
        // screen.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        assertTrue(new File(pictures, "dearxy").createNewFile()); // a file where the save folder goes
        ImagePingJieActivity splice = openSplice();
        splice.findViewById(R.id.tv_title_right).performClick();
        assertEquals("图片保存失败", Screens.toast());
        assertTrue(!splice.isFinishing());

        // The card screen is reached with no photos picked, yet its print still tries to save and
        // hits the same blocked path.
        main.findViewById(R.id.tv_id).performClick();
        DoublePictureActivity card = Screens.follow(main, DoublePictureActivity.class);
        card.findViewById(R.id.print_hint).performClick();
        assertEquals("图片保存失败", Screens.toast());
        assertNull(shadowOf(card).getNextStartedActivity());
    }

    /**
     * Reaches the splice screen the way a user does, main to PictureActivity to
     * ImagePingJieActivity; Screens.follow throws if a different screen starts at any hop.
     */
    private ImagePingJieActivity openSplice() {
        main.findViewById(R.id.tv_photo).performClick();
        PictureActivity picture = Screens.follow(main, PictureActivity.class);
        picture.findViewById(R.id.constrain_picture_splice).performClick();
        return Screens.follow(picture, ImagePingJieActivity.class);
    }

    /**
     * Clicks the slot and picks the first item of the newest popup, which these tests treat as the
     * album choice. It then answers the result request that item raised with the photo's file URI.
     */
    private static void pickFromAlbum(Activity activity, int slot, File photo) {
        activity.findViewById(slot).performClick();
        PopupMenu pop = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(pop).getOnMenuItemClickListener().onMenuItemClick(pop.getMenu().getItem(0));
        Screens.answer(activity, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /**
     * Samples every fourth pixel on both axes; a 40x30 image gives x = 0..36 and y = 0..28, or 10
     * × 8 = 80 samples. That is plenty for blocks of solid colour. A path that does not decode
     * yields a null bitmap, and the loop then throws.
     */
    private static Set<Integer> colours(String path) {
        Bitmap picture = BitmapFactory.decodeFile(path);
        Set<Integer> colours = new HashSet<>();
        for (int x = 0; x < picture.getWidth(); x += 4) {
            for (int y = 0; y < picture.getHeight(); y += 4) colours.add(picture.getPixel(x, y));
        }
        return colours;
    }
}
