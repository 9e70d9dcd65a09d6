package com.prilania.base.ui.mime.main;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.qdy.flztx.R;

/** Opens the document reader's debug page, where the browser core that the reader needs is installed. */
public class TBSDebugWebActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getString(R.string.tbs_debug_url));
    }
}
