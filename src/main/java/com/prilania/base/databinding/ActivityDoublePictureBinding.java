/*
 * Looks up the views of activity_double_picture once by id and exposes them as fields. There is a
 * front and a back slot, each with an ImgPingJieItemView, an ImageView and a label, plus the back
 * control, title, container and print hint. bind only wraps a root that is already inflated;
 * nothing is inflated here.
 */
package com.prilania.base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.prilania.base.widget.view.ImgPingJieItemView;
import com.qdy.flztx.R;

/** The views of layout activity_double_picture, bound as data binding generates them. */
public final class ActivityDoublePictureBinding implements ViewBinding {
    private final View rootView;
    public final TextView imgBack;
    public final TextView txtTitle;
    public final LinearLayout layoutImg;
    public final ImgPingJieItemView imgPingjieFront;
    public final ImageView imgCarFront;
    public final TextView txtCarFront;
    public final ImgPingJieItemView imgPingjieBack;
    public final ImageView imgCarBack;
    public final TextView txtCarBack;
    public final TextView printHint;

    /**
     * The root must come from activity_double_picture, because findViewById yields null for any id
     * missing from the tree it is given.
     */
    private ActivityDoublePictureBinding(View rootView) {
        this.rootView = rootView;
        imgBack = rootView.findViewById(R.id.img_back);
        txtTitle = rootView.findViewById(R.id.txt_title);
        layoutImg = rootView.findViewById(R.id.layout_img);
        imgPingjieFront = rootView.findViewById(R.id.img_pingjie_front);
        imgCarFront = rootView.findViewById(R.id.img_car_front);
        txtCarFront = rootView.findViewById(R.id.txt_car_front);
        imgPingjieBack = rootView.findViewById(R.id.img_pingjie_back);
        imgCarBack = rootView.findViewById(R.id.img_car_back);
        txtCarBack = rootView.findViewById(R.id.txt_car_back);
        printHint = rootView.findViewById(R.id.print_hint);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * This is the only way to create the binding, so every field is resolved against the root
     * passed here.
     */
    public static ActivityDoublePictureBinding bind(View rootView) {
        return new ActivityDoublePictureBinding(rootView);
    }
}
