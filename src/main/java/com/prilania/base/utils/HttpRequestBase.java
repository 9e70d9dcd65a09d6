/*
 * Downloads a URL to a file on a new thread per call and reports through DownloadListener. It
 * sends progress percentages while reading, then success or failure. All listener calls run on
 * that thread, not the UI thread.
 */
package com.prilania.base.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequestBase {

    public interface DownloadListener {
        void onDownloading(int progress);

        void onDownloadSuccess(String localPath);

        void onDownloadFailed();
    }

    /** Downloads url into localPath on a thread of its own; the listener hears progress and the outcome there. */
    public static void download(String url, String localPath, DownloadListener listener) {
        new Thread(() -> {
            File file = new File(localPath);
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Any status other than 200, redirects included, is treated as a failure.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) throw new java.io.IOException("HTTP " + connection.getResponseCode());
                // The content length is -1 when the server sends none, and then no progress is
                // reported.
                long total = connection.getContentLengthLong(), done = 0;
                file.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; done += n) {
                        out.write(buffer, 0, n);
                        // done has not yet counted n at this point, so done + n is the number of
                        // bytes written; 4096 of 8192 gives 50.
                        if (total > 0) listener.onDownloading((int) ((done + n) * 100 / total));
                    }
                }
                listener.onDownloadSuccess(localPath);
            } catch (Exception e) {
                // The partial file is deleted so that a failed download leaves nothing at
                // localPath.
                file.delete();
                listener.onDownloadFailed();
            }
        }).start();
    }
}
