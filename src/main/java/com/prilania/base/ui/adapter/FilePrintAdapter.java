/*
 * Hands an existing file to the Android print framework. onLayout reports one document named after
 * the file, with no page count set. onWrite then streams the file's bytes unchanged into the
 * descriptor the framework supplies.
 */
package com.prilania.base.ui.adapter;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

/** Prints a ready document file: one document named after the file, written as the file's bytes. */
public class FilePrintAdapter extends PrintDocumentAdapter {
    private final String path;

    public FilePrintAdapter(String path) {
        this.path = path;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                         LayoutResultCallback callback, Bundle extras) {
        // A cancelled layout has to be reported through onLayoutCancelled, with no layout result.
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        // Passing true marks the content as changed, so the framework asks onWrite for the file
        // again.
        callback.onLayoutFinished(new PrintDocumentInfo.Builder(new File(path).getName())
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true);
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
                        WriteResultCallback callback) {
        try (OutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
            // The requested page ranges are ignored: the whole file is copied and reported as
            // ALL_PAGES.
            Files.copy(new File(path).toPath(), out);
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } catch (IOException e) {
            // Any IOException, such as a missing file, becomes a write failure that carries its
            // message.
            callback.onWriteFailed(e.getMessage());
        }
    }
}
