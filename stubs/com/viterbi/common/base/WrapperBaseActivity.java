package com.viterbi.common.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Stand-in for the maker's base library (no registry serves it): a screen with a title bar above its layout. */
public abstract class WrapperBaseActivity<VB extends ViewBinding, P extends BasePresenter> extends BaseActivity<VB, P> {

    /** Puts a bar with a back control and the title above the content. */
    public void initToolBar(String title) {
        View content = binding.getRoot();
        ((ViewGroup) content.getParent()).removeView(content);
        TextView back = new TextView(this);
        back.setText("〈 返回");
        back.setPadding(24, 24, 48, 24);
        back.setOnClickListener(v -> onBackPressed());
        TextView titleView = new TextView(this);
        titleView.setText(title);
        titleView.setTextSize(18);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(android.view.Gravity.CENTER_VERTICAL);
        bar.addView(back);
        bar.addView(titleView);
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.addView(bar);
        page.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(page);
    }
}
