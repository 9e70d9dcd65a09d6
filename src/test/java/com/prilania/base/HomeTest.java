/*
 * Clicks each entry of MainActivity and checks that it starts the expected activity with the
 * expected "type" extra. It then checks that the template list shows two rows, the first with the
 * expected name.
 */
package com.prilania.base;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilania.base.ui.mime.main.DoublePictureActivity;
import com.prilania.base.ui.mime.main.MainActivity;
import com.prilania.base.ui.mime.main.PdfSelectActivity;
import com.prilania.base.ui.mime.main.PictureActivity;
import com.prilania.base.ui.mime.main.SinglePictureActivity;
import com.prilania.base.ui.mime.main.WebActivity;
import com.qdy.flztx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void launcherOpensEachScreenWithItsExtrasAndListsTheTemplates() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets posted work run so the template list has bound its rows before they are counted.
        Screens.idle();
        // Each row holds the view id to click, the activity class expected to start and the "type"
        // extra expected, null where the intent should carry none.
        Object[][] entries = {
                {R.id.tv_photo, PictureActivity.class, null},
                {R.id.tv_business, SinglePictureActivity.class, "business"},
                {R.id.tv_id, DoublePictureActivity.class, "id"},
                {R.id.tv_driver, DoublePictureActivity.class, "driver"},
                {R.id.tv_pdf, PdfSelectActivity.class, null},
                {R.id.tv_web, WebActivity.class, null},
        };
        for (Object[] entry : entries) {
            main.findViewById((int) entry[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is matched
            // against its own start and not an earlier one.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
            assertEquals(entry[2], started.getStringExtra("type"));
        }
        RecyclerView templates = main.findViewById(R.id.recycler);
        // Counts the rows laid out in the RecyclerView, which here equals the number of templates.
        assertEquals(2, templates.getChildCount());
        assertEquals("考勤表", ((TextView) templates.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }
}
