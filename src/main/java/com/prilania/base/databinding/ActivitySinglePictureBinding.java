/*
 * Binds the single-picture screen's back control, the ImageView holding the content to print, and
 * the print button, each resolved once by id.
 */
package com.prilania.base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.qdy.flztx.R;

/** The views of layout activity_single_picture, bound as data binding generates them. */
public final class ActivitySinglePictureBinding implements ViewBinding {
    private final View rootView;
    public final TextView imgBack;
    public final ImageView imgPrintContent;
    public final TextView btnPrint;

    /**
     * The tree must come from activity_single_picture, because findViewById gives null for any id
     * it lacks.
     */
    private ActivitySinglePictureBinding(View rootView) {
        this.rootView = rootView;
        imgBack = rootView.findViewById(R.id.img_back);
        imgPrintContent = rootView.findViewById(R.id.img_print_content);
        btnPrint = rootView.findViewById(R.id.btn_print);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * This is the only factory, and it inflates nothing; the caller supplies the root.
     */
    public static ActivitySinglePictureBinding bind(View rootView) {
        return new ActivitySinglePictureBinding(rootView);
    }
}
