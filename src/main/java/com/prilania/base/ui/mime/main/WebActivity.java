/*
 * Loads an address typed by the user into a WebView and prints the shown page through the system
 * print service, logging each print. The field's Done action calls startUrl. Links inside the page
 * keep loading in the same view, except tel: links, which go to the system. The print button needs
 * a non-empty current URL. It then starts a print job from the WebView's adapter and stores a
 * RecordEntity of type "3" with the time and that URL. Back steps through page history before
 * leaving, and the activity's pause, resume and destroy calls are passed on to the WebView.
 */
package com.prilania.base.ui.mime.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qdy.flztx.R;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.prilania.base.Dao.DatabaseManager;
import com.prilania.base.databinding.ActivityWebBinding;
import com.prilania.base.entitys.RecordEntity;
import com.prilania.base.utils.VTBStringUtils;
import com.prilania.base.utils.VTBTimeUtils;

/**
 * 网页打印
 */
public class WebActivity extends BaseActivity<ActivityWebBinding, BasePresenter> {
    @Override
    public void bindEvent() {
        // The layout's click variable gets a method reference, so both iv_back and btn_print end
        // up in onClickCallback.
        binding.setOnClickListener(this::onClickCallback);
        binding.etUrl.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Loads the typed address and hides the keyboard, yet returns false either way, so
                // the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        ||actionId == EditorInfo.IME_FLAG_NO_ENTER_ACTION){
                    startUrl();
                    VTBStringUtils.closeSoftKeyboard(mContext);
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * Returns true only when the back key was consumed by moving back in page history, and false
     * for other keys or on the first page.
     */
    public boolean goBack(int keyCode) {
        if(keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Because of short-circuiting, super sees the back key only when goBack declined it, so
        // back leaves the activity only once no history is left.
        return goBack(keyCode) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void initView() {
        initWebView();
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.btn_print:
                // getUrl stays empty until a page has started loading, so printing is blocked
                // before the first address is opened.
                if(StringUtils.isEmpty(binding.webView.getUrl())){
                    ToastUtils.showShort("请先打开网址");
                    return;
                }
                // The job is only queued here, and the record below is written whether or not the
                // user completes the print dialog.
                createWebPrintJob(binding.webView);
                RecordEntity recordEntity = new RecordEntity();
                // Type "3" marks this record as a web-page print, with the current URL as its
                // path.
                recordEntity.setType("3");
                recordEntity.setCreateTime(VTBTimeUtils.currentDateParserLong());
                recordEntity.setPath(binding.webView.getUrl());
                DatabaseManager.getInstance(mContext).getRecordDao().insert(recordEntity);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_web);
    }

    private void createWebPrintJob(WebView mWebView) {
        //------------- 初始化 web 打印组件 -----start
        PrintManager printManager = (PrintManager) mContext.getSystemService(mContext.PRINT_SERVICE);
        // The app name plus " Document" (an app named "Demo" gives "Demo Document") names both the
        // adapter's document and the print job.
        String jobName = getString(R.string.app_name) + " Document";
        PrintDocumentAdapter printAdapter = mWebView.createPrintDocumentAdapter(jobName);
        // Empty attributes leave paper size, colour and margins to the system print dialog.
        PrintAttributes attributes = new PrintAttributes.Builder().build();
        printManager.print(jobName, printAdapter, attributes);
        //------------- 初始化 web 打印组件 -----end
    }

    private void startUrl() {
        // Only surrounding whitespace is trimmed, and no scheme is added, so the text is loaded
        // exactly as typed.
        String url = binding.etUrl.getText().toString().trim();
        if(StringUtils.isEmpty(url)){
            ToastUtils.showShort("请先输入地址");
            return;
        }
        binding.webView.loadUrl(url);
    }

    private void initWebView() {
        binding.webView.setScrollbarFadingEnabled(true);
        binding.webView.requestFocus();
        // Focus is requested and enabled so the page reacts to taps without an extra touch first.
        binding.webView.setFocusable(true);// 使页面获取焦点,防止点击无响应
        binding.webView.setHorizontalScrollBarEnabled(false);// 水平不显示小方块
        binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 滚动条风格，为0指滚动条不占用空间，直接覆盖在网页上


        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);

        webSettings.setJavaScriptEnabled(true);// 允许使用js
        webSettings.setDefaultTextEncodingName("UTF-8");// 设置默认文本编码
        webSettings.setAllowFileAccess(false);// 禁止访问文件数据

        webSettings.setUseWideViewPort(true);// 支持 viewport 设置
        webSettings.setLoadWithOverviewMode(true);// 设置是否应该缩放图像设置为默认缩放(适应屏幕)
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);


        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存

        webSettings.setDomStorageEnabled(true);// 开启 DOM storage
        webSettings.setGeolocationEnabled(true);// 允许使用定位服务

        webSettings.setAllowFileAccessFromFileURLs(false);// 禁止 file 域页面访问其他 file 资源
        webSettings.setAllowUniversalAccessFromFileURLs(false);// 禁止 file 域页面访问任意来源

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links go to the system via ACTION_VIEW (nothing happens with no app for
                // them), and everything else loads in this same view. Returning true stops the
                // WebView from also loading the URL itself.
                if(url.startsWith("tel:")){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                    }
                }else{
                    // Any other scheme or http address is loaded again in this view instead of in
                    // an outside browser.
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pausing the WebView stops its timers and page activity while the screen is not shown,
        // and onResume restarts them.
        if(binding.webView != null) {
            binding.webView.onPause();
            binding.webView.getSettings().setLightTouchEnabled(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(binding.webView != null) {
            binding.webView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        if (binding.webView != null) {
            // Child views are removed and the WebView destroyed before super.onDestroy, while the
            // binding still holds it.
            binding.webView.removeAllViews();
            binding.webView.destroy();
        }

        super.onDestroy();
    }
}
