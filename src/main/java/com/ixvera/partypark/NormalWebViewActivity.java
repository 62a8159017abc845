/*
 * Fills the three BaseActivity hooks: the layout, the title from the intent, and the WebView setup
 * in initData.
 */
package com.ixvera.partypark;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvera.partypark.base.BaseActivity;

/**
 * Shows the page at the "url" extra under the "title" extra.
 */
public class NormalWebViewActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_normal_webview;
    }

    @Override
    protected String getActTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected void initData() {
        WebView webView = findViewById(R.id.web_view);
        // A plain WebViewClient keeps followed links loading inside this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
