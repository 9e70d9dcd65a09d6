/*
 * Binds the PDF chooser's back control and the RecyclerView that lists the files, both found by id
 * in an already inflated root.
 */
package com.prilania.base.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qdy.flztx.R;

/** The views of layout activity_pdf_select, bound as data binding generates them. */
public final class ActivityPdfSelectBinding implements ViewBinding {
    private final View rootView;
    public final TextView imgBack;
    public final RecyclerView reyPdfContent;

    /**
     * Each id missing from the given tree leaves its field null, so the root must come from
     * activity_pdf_select.
     */
    private ActivityPdfSelectBinding(View rootView) {
        this.rootView = rootView;
        imgBack = rootView.findViewById(R.id.img_back);
        reyPdfContent = rootView.findViewById(R.id.rey_pdf_content);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityPdfSelectBinding bind(View rootView) {
        return new ActivityPdfSelectBinding(rootView);
    }
}
