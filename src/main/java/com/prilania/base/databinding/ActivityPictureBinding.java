/*
 * Binds the picture screen's back control, the print and splice entries, and a FrameLayout
 * container, each looked up once by id.
 */
package com.prilania.base.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.qdy.flztx.R;

/** The views of layout activity_picture, bound as data binding generates them. */
public final class ActivityPictureBinding implements ViewBinding {
    private final View rootView;
    public final TextView imgBack;
    public final TextView constrainPicturePrint;
    public final TextView constrainPictureSplice;
    /**
     * The id container also appears in fra_template, but this field is resolved only against the
     * root given to bind.
     */
    public final FrameLayout container;

    private ActivityPictureBinding(View rootView) {
        this.rootView = rootView;
        imgBack = rootView.findViewById(R.id.img_back);
        constrainPicturePrint = rootView.findViewById(R.id.constrain_picture_print);
        constrainPictureSplice = rootView.findViewById(R.id.constrain_picture_splice);
        container = rootView.findViewById(R.id.container);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The root must already be inflated from activity_picture before this is called.
     */
    public static ActivityPictureBinding bind(View rootView) {
        return new ActivityPictureBinding(rootView);
    }
}
