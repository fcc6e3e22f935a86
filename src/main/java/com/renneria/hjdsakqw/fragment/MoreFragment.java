/*
 * Shows a web page, whose address comes from the app config, inside a WebView under a title bar.
 * initData reads the config, binds the title bar views and hides the left icon, then configures
 * the WebView and loads the page. Each page title is copied into the center title text as it
 * arrives, and http and https links open in the same WebView.
 */
package com.renneria.hjdsakqw.fragment;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.renneria.hjdsakqw.R;
import com.renneria.hjdsakqw.bean.ConfigBean;
import com.renneria.hjdsakqw.ui.base.BaseFragment;
import com.renneria.hjdsakqw.view.SkinImageView;
import com.renneria.hjdsakqw.view.SkinTextView;

public class MoreFragment extends BaseFragment {
    SkinImageView titleLeftIv;
    SkinTextView titleLeftTv;
    SkinTextView titleCenterTv;
    ProgressBar progressBar;
    SkinImageView titleRightIv;
    SkinImageView titleRightIv2;
    SkinTextView titleRightTv;
    WebView webView;
    /**
     * Read once in initData. loadZhiLiaoUrl takes the start address from it.
     */
    ConfigBean config;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_more;
    }

    @Override
    protected void initData(Bundle savedInstanceState, boolean viewCreated) {
        // Must be set before initWebView runs, because the last step of initWebView loads the URL
        // from this config.
        config = coreManager.getConfigBean();
        initViews();
        initWebView();
    }

    private void initViews() {
        titleLeftIv = findViewById(R.id.iv_title_left);
        titleLeftTv = findViewById(R.id.tv_title_left);
        titleCenterTv = findViewById(R.id.tv_title_center);
        progressBar = findViewById(R.id.pb_title_center);
        titleRightIv = findViewById(R.id.iv_title_right);
        titleRightIv2 = findViewById(R.id.iv_title_right_right);
        titleRightTv = findViewById(R.id.tv_title_right);
        webView = findViewById(R.id.webview);
        titleLeftIv.setVisibility(View.GONE);
    }


    protected void initWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        // 设置允许缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // 自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Applied only above Lollipop. Compatibility mode lets a secure page load some insecure
        // subresources.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.getSettings().setBlockNetworkImage(false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // 跳转链接
                String url = request.getUrl().toString();
                // Non-web schemes go to the String overload inherited from WebViewClient, which
                // this client does not override.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    return shouldOverrideUrlLoading(view, url);
                }
                // Web links load in this same WebView. Returning true tells WebView that this code
                // has handled the navigation.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

            // Any certificate error stops that load, and nothing in this client offers to proceed.
            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // 证书无效时不继续加载
                handler.cancel();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each received title replaces the center text, so the title bar follows whichever
                // page is current.
                titleCenterTv.setText(title);

            }
        });

        loadZhiLiaoUrl();


    }

    /**
     * The address is whatever getZhiLiaoUrl returns from the config read in initData.
     */
    private void loadZhiLiaoUrl() {
        webView.loadUrl(config.getZhiLiaoUrl());

    }
}
