/*
 * Binds the views of fra_template, a RecyclerView and a FrameLayout container, each found once by
 * id.
 */
package com.prilania.base.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qdy.flztx.R;

/** The views of layout fra_template, bound as data binding generates them. */
public final class FraTemplateBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView recycler;
    public final FrameLayout container;

    /**
     * Both lookups search only the given root, so the fields stay null if it was not inflated from
     * fra_template.
     */
    private FraTemplateBinding(View rootView) {
        this.rootView = rootView;
        recycler = rootView.findViewById(R.id.recycler);
        container = rootView.findViewById(R.id.container);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FraTemplateBinding bind(View rootView) {
        return new FraTemplateBinding(rootView);
    }
}
