/*
 * Binds the home screen's six entry labels and the frame that hosts the template list, each looked
 * up once by id in the given root.
 */
package com.prilania.base.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.qdy.flztx.R;

/** The views of layout activity_main, bound as data binding generates them. */
public final class ActivityMainBinding implements ViewBinding {
    private final View rootView;
    public final TextView tvPhoto;
    public final TextView tvBusiness;
    public final TextView tvId;
    public final TextView tvDriver;
    public final TextView tvPdf;
    public final TextView tvWeb;
    /**
     * Has the same id, fl_template, that MainActivity uses as the container when it places the
     * template fragment.
     */
    public final FrameLayout flTemplate;

    private ActivityMainBinding(View rootView) {
        this.rootView = rootView;
        tvPhoto = rootView.findViewById(R.id.tv_photo);
        tvBusiness = rootView.findViewById(R.id.tv_business);
        tvId = rootView.findViewById(R.id.tv_id);
        tvDriver = rootView.findViewById(R.id.tv_driver);
        tvPdf = rootView.findViewById(R.id.tv_pdf);
        tvWeb = rootView.findViewById(R.id.tv_web);
        flTemplate = rootView.findViewById(R.id.fl_template);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Wraps an already inflated activity_main root; any id missing there leaves its field null.
     */
    public static ActivityMainBinding bind(View rootView) {
        return new ActivityMainBinding(rootView);
    }
}
