/*
 * Shows either a web page or a piece of agreement HTML in one WebView. A non-null url extra is
 * loaded directly and no request is made. Otherwise the PROTOCOL reply is fetched and the field
 * named by the content extra is rendered.
 */
package com.ixvera.partypark.ui.mine.activity;

import android.webkit.WebView;

import butterknife.BindView;

import com.ixvera.commoncore.utils.JSONUtils;
import com.ixvera.partypark.R;
import com.ixvera.partypark.api.NetUrlUtils;
import com.ixvera.partypark.base.BaseActivity;
import com.ixvera.partypark.http.BaseCallBack;
import com.ixvera.partypark.http.BaseOkHttpClient;

import java.io.IOException;

import okhttp3.Call;

/**
 * Agreement page titled by the "string" extra. It loads the "url" extra, or else shows the
 * PROTOCOL field named by the "content" extra (user_agreement, platform_agreement,
 * privacy_agreement).
 */
public class CustomerActivity extends BaseActivity {
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer;
    }

    @Override
    protected String getActTitle() {
        // The title comes straight from the caller and is null when the extra is missing.
        return getIntent().getStringExtra("string");
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
            return;
        }
        BaseOkHttpClient.newBuilder().url(NetUrlUtils.PROTOCOL).get().build().enqueue(mContext, new BaseCallBack<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                String html = JSONUtils.getNoteJson(data, getIntent().getStringExtra("content"));
                // A null base URL loads the HTML under about:blank, so relative links and images
                // inside it have no site to resolve against.
                webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            }

            @Override
            public void onError(int code, String msg) {
                // On a server error the message is shown and the page stays blank.
                toast(msg);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                toast(R.string.toast_service_error);
            }
        });
    }
}
