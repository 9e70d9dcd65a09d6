/*
 * Tests template download and preview against a local HttpServer that counts every request in
 * downloads and answers 404 for paths containing "gone". The first test binds the port from the
 * template_server string so the app's template requests reach it. It then checks that a first tap
 * downloads and opens YulanActivity, a second tap reuses the file, and a stopped server toasts.
 * The second test builds YulanActivity directly from intent extras for local, downloaded, failed,
 * missing and unsupported files. Downloads finish off the main thread, so waitFor polls while
 * idling the looper.
 */
package com.prilania.base;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prilania.base.ui.mime.main.MainActivity;
import com.prilania.base.ui.mime.main.TBSDebugWebActivity;
import com.prilania.base.ui.mime.main.YulanActivity;
import com.prilania.base.utils.FileManager;
import com.qdy.flztx.R;
import com.sun.net.httpserver.HttpServer;
import com.tencent.smtt.sdk.TbsReaderView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TemplateTest {
    /**
     * The body served for every successful request, and the bytes each saved file must match.
     */
    private static final byte[] TEMPLATE = "PK template".getBytes();
    /**
     * Counts every request, including 404 answers, so a second download would show up.
     */
    private final AtomicInteger downloads = new AtomicInteger();
    private HttpServer server;

    /** Serves TEMPLATE at every path but those naming "gone", on the port given, 0 for any. */
    private String serve(int port) throws Exception {
        // Backlog 0 leaves the queue length to the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            downloads.incrementAndGet();
            if (exchange.getRequestURI().getPath().contains("gone")) {
                // -1 sends the 404 with no body.
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.sendResponseHeaders(200, TEMPLATE.length);
                exchange.getResponseBody().write(TEMPLATE);
            }
            // Closing ends the exchange so the client sees the response complete.
            exchange.close();
        });
        server.start();
        // Reading the bound address turns a requested port 0 into the real one.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        // Stopping after each test frees the port for the next test that binds the same one.
        if (server != null) server.stop(0);
    }

    @Test
    public void templateTapDownloadsOnceThenPreviewsAndAFailedDownloadToasts() throws Exception {
        // Binds the port of the app's configured server URL so the app's own template requests
        // arrive here.
        serve(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.template_server)).getPort());
        Screens.grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView templates = main.findViewById(R.id.recycler);

        templates.getChildAt(0).findViewById(R.id.iv_image).performClick();
        // Waits for the download to finish and the preview to start.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        YulanActivity preview = Screens.follow(main, YulanActivity.class);
        File file = new File(preview.getIntent().getStringExtra("localPath"));
        // The saved file takes the template's name with an xlsx extension.
        assertEquals("考勤表.xlsx", file.getName());
        assertArrayEquals(TEMPLATE, Files.readAllBytes(file.toPath()));
        // The preview places a TbsReaderView as the first child of layout_content.
        assertTrue(((ViewGroup) preview.findViewById(R.id.layout_content)).getChildAt(0) instanceof TbsReaderView);

        templates.getChildAt(0).findViewById(R.id.iv_image).performClick();
        Screens.follow(main, YulanActivity.class);
        // The second tap opened the preview without another request, so the earlier download was
        // reused.
        assertEquals(1, downloads.get());

        // With the server gone, the second template's download fails.
        server.stop(0);
        templates.getChildAt(1).findViewById(R.id.iv_image).performClick();
        waitFor(() -> "下载模板失败！".equals(Screens.toast()));
        // A failed download starts no preview.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void previewOpensLocalFilesDownloadsMissingOnesAndSaysWhenItHasNeither() throws Exception {
        File local = new File(RuntimeEnvironment.getApplication().getFilesDir(), "plan.xlsx");
        Files.write(local.toPath(), TEMPLATE);
        // An existing local file is shown directly, with no download.
        ViewGroup content = preview(local.getPath(), null).findViewById(R.id.layout_content);
        assertTrue(content.getChildAt(0) instanceof TbsReaderView);

        File missing = new File(RuntimeEnvironment.getApplication().getFilesDir(), "missing.xlsx");
        String server = serve(0);
        // A missing local path with a urlPath downloads into FileManager's download directory,
        // under the name taken from the URL. The reader view is added when the download ends.
        ViewGroup downloaded = preview(missing.getPath(), server + "missing.xlsx").findViewById(R.id.layout_content);
        waitFor(() -> downloaded.getChildCount() == 1);
        File saved = new File(FileManager.getInstance(RuntimeEnvironment.getApplication()).getWps_down_load_path() + "missing.xlsx");
        assertArrayEquals(TEMPLATE, Files.readAllBytes(saved.toPath()));

        // After the 404 a toast appears and no file remains at that download path, not even the
        // one saved in the step before.
        preview(missing.getPath(), server + "gone.xlsx");
        waitFor(() -> "加载模板失败".equals(Screens.toast()));
        assertTrue(!saved.exists());

        // With neither a local file nor a URL, the preview only toasts.
        preview(missing.getPath() + "x", null);
        assertEquals("加载本地文件出错", Screens.toast());

        File archive = new File(RuntimeEnvironment.getApplication().getFilesDir(), "plan.zip");
        Files.write(archive.toPath(), TEMPLATE);
        // A zip is not opened in place; the preview starts TBSDebugWebActivity instead.
        YulanActivity unreadable = preview(archive.getPath(), null);
        assertEquals(TBSDebugWebActivity.class.getName(), shadowOf(unreadable).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds YulanActivity straight from extras; filename "missing" and type "xlsx" are the same
     * for every call.
     */
    private static YulanActivity preview(String localPath, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YulanActivity.class)
                .putExtra("localPath", localPath).putExtra("urlPath", url).putExtra("filename", "missing").putExtra("type", "xlsx");
        return Robolectric.buildActivity(YulanActivity.class, intent).setup().get();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 50 ms, about ten seconds. Each round idles the main looper so
        // callbacks posted by background work can run.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            Screens.idle();
        }
        // If time runs out, the assertion fails the test instead of letting it continue.
        assertTrue(condition.getAsBoolean());
    }
}
