/*
 * Binds the web print screen: a back control, an address field, the platform WebView and a print
 * button. It also lets one listener take clicks from the back and print controls.
 */
package com.prilania.base.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.qdy.flztx.R;

/** The views of layout activity_web, bound as data binding generates them. */
public final class ActivityWebBinding implements ViewBinding {
    private final View rootView;
    public final TextView ivBack;
    public final EditText etUrl;
    public final WebView webView;
    public final TextView btnPrint;

    private ActivityWebBinding(View rootView) {
        this.rootView = rootView;
        ivBack = rootView.findViewById(R.id.iv_back);
        etUrl = rootView.findViewById(R.id.et_url);
        webView = rootView.findViewById(R.id.web_view);
        btnPrint = rootView.findViewById(R.id.btn_print);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The layout's onClickListener variable: the back and print controls. */
    public void setOnClickListener(View.OnClickListener listener) {
        // Only these two views get the listener, so it can switch on iv_back versus btn_print; the
        // address field and the WebView are left untouched.
        ivBack.setOnClickListener(listener);
        btnPrint.setOnClickListener(listener);
    }

    public static ActivityWebBinding bind(View rootView) {
        return new ActivityWebBinding(rootView);
    }
}
