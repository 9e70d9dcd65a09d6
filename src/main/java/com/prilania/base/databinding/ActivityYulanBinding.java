/*
 * Binds the single FrameLayout that holds the content of activity_yulan, looked up once by id in
 * the given root.
 */
package com.prilania.base.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.qdy.flztx.R;

/** The views of layout activity_yulan, bound as data binding generates them. */
public final class ActivityYulanBinding implements ViewBinding {
    private final View rootView;
    public final FrameLayout layoutContent;

    private ActivityYulanBinding(View rootView) {
        this.rootView = rootView;
        layoutContent = rootView.findViewById(R.id.layout_content);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The root must be inflated from activity_yulan; if the id is missing, layoutContent is null.
     */
    public static ActivityYulanBinding bind(View rootView) {
        return new ActivityYulanBinding(rootView);
    }
}
