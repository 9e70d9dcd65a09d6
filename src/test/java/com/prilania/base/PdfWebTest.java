/*
 * Covers three print paths. PDFs are listed from MediaStore and a row opens PdfPrintActivity.
 * FilePrintAdapter hands a file to the print framework unchanged. The web screen loads typed
 * addresses, prints with a stored record and steps back through history. The PDF test inserts a
 * PDF and a text file and expects only the PDF to be listed. The web test fakes page loads by
 * pushing WebView history entries through the shadow, because Robolectric's WebView does not
 * navigate.
 */
package com.prilania.base;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prilania.base.Dao.DatabaseManager;
import com.prilania.base.ui.adapter.FilePrintAdapter;
import com.prilania.base.ui.mime.main.MainActivity;
import com.prilania.base.ui.mime.main.PdfPrintActivity;
import com.prilania.base.ui.mime.main.PdfSelectActivity;
import com.prilania.base.ui.mime.main.WebActivity;
import com.qdy.flztx.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PdfWebTest {
    private MainActivity main;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void listsMediaStorePdfsAndATapOpensThePrintScreen() throws Exception {
        // 3000 bytes must show as "2KB": 3000 / 1024 = 2.93, so the label truncates instead of
        // rounding.
        File report = media("report.pdf", 3000);
        // The text file is in MediaStore as well, but must be filtered out of the list.
        media("notes.txt", 10);
        main.findViewById(R.id.tv_pdf).performClick();
        PdfSelectActivity select = Screens.follow(main, PdfSelectActivity.class);
        RecyclerView list = select.findViewById(R.id.rey_pdf_content);
        assertEquals(1, list.getChildCount());
        assertEquals(report.getName(), text(list.getChildAt(0), R.id.tv_name));
        assertEquals("2KB", text(list.getChildAt(0), R.id.tv_size));
        // The date label follows the pattern year/month/day-hour:minute, with zero-padded fields.
        assertTrue(text(list.getChildAt(0), R.id.tv_date).matches("\\d{4}/\\d\\d/\\d\\d-\\d\\d:\\d\\d"));

        list.getChildAt(0).performClick();
        PdfPrintActivity print = Screens.follow(select, PdfPrintActivity.class);
        assertEquals(report.getPath(), print.getIntent().getStringExtra("path"));
        // pdf_view is looked up from the decor view, and its text must begin with the file name.
        assertTrue(text(print.getWindow().getDecorView(), R.id.pdf_view).startsWith(report.getName()));
        // Nothing is asserted after the print click; the step only has to run without throwing.
        print.findViewById(R.id.btn_print).performClick();
    }

    @Test
    public void filePrintAdapterWritesTheFileAsItIs() throws Exception {
        File pdf = new File(main.getCacheDir(), "doc.pdf");
        // Seven bytes: a PDF-style header and three more, enough to compare a copy byte for byte.
        Files.write(pdf.toPath(), new byte[]{'%', 'P', 'D', 'F', 1, 2, 3});
        File printed = new File(main.getCacheDir(), "printed");
        FilePrintAdapter adapter = new FilePrintAdapter(pdf.getPath());
        PrintDocumentInfo[] info = new PrintDocumentInfo[1];
        // onLayout gets null old attributes and null extras; the callback keeps the
        // PrintDocumentInfo for the name check.
        adapter.onLayout(null, new PrintAttributes.Builder().build(), new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo documentInfo, boolean changed) {
                info[0] = documentInfo;
            }
        }, null);
        // The document name reported to the print framework is the file's base name.
        assertEquals("doc.pdf", info[0].getName());
        try (ParcelFileDescriptor out = ParcelFileDescriptor.open(printed, ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_WRITE_ONLY)) {
            // The write callback overrides nothing; the result is judged only by what ends up in
            // the output file.
            adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, out, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
            });
        }
        // The printed output must equal the source bytes, with nothing added or changed.
        assertArrayEquals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(printed.toPath()));
    }

    @Test
    public void webPrintLoadsTypedAddressesPrintsAndStepsBack() {
        main.findViewById(R.id.tv_web).performClick();
        WebActivity web = Screens.follow(main, WebActivity.class);
        EditText url = web.findViewById(R.id.et_url);
        WebView page = web.findViewById(R.id.web_view);
        // Submitting an empty address shows a toast and loads nothing.
        url.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("请先输入地址", Screens.toast());
        // Printing before any page is opened shows a different toast.
        web.findViewById(R.id.btn_print).performClick();
        assertEquals("请先打开网址", Screens.toast());

        url.setText("https://example.org/one");
        url.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Pushing the history entry is what makes getUrl and goBack reflect the load.
        shadowOf(page).pushEntryToHistory("https://example.org/one");
        // The address is typed with surrounding spaces; getUrl below reports the entry pushed
        // next.
        url.setText(" https://example.org/two ");
        url.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(page).pushEntryToHistory("https://example.org/two");
        assertEquals("https://example.org/two", page.getUrl());
        web.findViewById(R.id.btn_print).performClick();
        // Printing stores a RecordEntity row keyed by the page URL with type "3"; photo printing
        // stores "1".
        try (Cursor records = DatabaseManager.getInstance(web).query("SELECT type FROM RecordEntity WHERE path = ?", new Object[]{"https://example.org/two"})) {
            assertTrue(records.moveToFirst());
            assertEquals("3", records.getString(0));
        }

        // With earlier history, back returns to the previous page and the activity is not
        // finished.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("https://example.org/one", page.getUrl());
        assertTrue(!web.isFinishing());
    }

    /** A file of that size, entered into MediaStore. */
    private File media(String name, int size) throws Exception {
        // Only the display name is set; the provider chooses the file location.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Files.FileColumns.DISPLAY_NAME, name);
        // The external files collection of MediaStore; the DATA column read below gives the path
        // the provider assigned.
        Uri uri = main.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
        try (OutputStream out = main.getContentResolver().openOutputStream(uri)) {
            // Writes size zero bytes, so the stored size matches the requested one.
            out.write(new byte[size]);
        }
        try (Cursor row = main.getContentResolver().query(uri, new String[]{MediaStore.Files.FileColumns.DATA}, null, null, null)) {
            row.moveToFirst();
            return new File(row.getString(0));
        }
    }

    /**
     * Reads a TextView's text below the given parent; throws if the id is missing or is not a
     * TextView.
     */
    private static String text(android.view.View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
