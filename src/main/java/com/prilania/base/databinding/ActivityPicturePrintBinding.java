/*
 * Binds the picture print screen: the back control, the ImageView that shows the picture to print,
 * and the print button.
 */
package com.prilania.base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.qdy.flztx.R;

/** The views of layout activity_picture_print, bound as data binding generates them. */
public final class ActivityPicturePrintBinding implements ViewBinding {
    private final View rootView;
    public final TextView imgBack;
    public final ImageView imgPrint;
    public final TextView btnPrint;

    /**
     * Each id is looked up once in the root; an id absent there leaves its field null.
     */
    private ActivityPicturePrintBinding(View rootView) {
        this.rootView = rootView;
        imgBack = rootView.findViewById(R.id.img_back);
        imgPrint = rootView.findViewById(R.id.img_print);
        btnPrint = rootView.findViewById(R.id.btn_print);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Wraps a root inflated from activity_picture_print, without inflating anything itself.
     */
    public static ActivityPicturePrintBinding bind(View rootView) {
        return new ActivityPicturePrintBinding(rootView);
    }
}
