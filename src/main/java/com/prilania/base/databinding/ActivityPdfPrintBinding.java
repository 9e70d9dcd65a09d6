/*
 * Binds the PDF print screen's back control, the PDFView and the print button, each found once by
 * id in the given root.
 */
package com.prilania.base.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.qdy.flztx.R;
import pdfviewer.PDFView;

/** The views of layout activity_pdf_print, bound as data binding generates them. */
public final class ActivityPdfPrintBinding implements ViewBinding {
    private final View rootView;
    public final TextView imgBack;
    public final PDFView pdfView;
    public final TextView btnPrint;

    /**
     * findViewById runs only here, so later reads of the fields cost no lookup.
     */
    private ActivityPdfPrintBinding(View rootView) {
        this.rootView = rootView;
        imgBack = rootView.findViewById(R.id.img_back);
        pdfView = rootView.findViewById(R.id.pdf_view);
        btnPrint = rootView.findViewById(R.id.btn_print);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The caller inflates activity_pdf_print; this only wraps that root and resolves the ids.
     */
    public static ActivityPdfPrintBinding bind(View rootView) {
        return new ActivityPdfPrintBinding(rootView);
    }
}
