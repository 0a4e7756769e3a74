/*
 * Shows a web page in an X5 web view. BaseActivity.onCreate calls parserIntent, which reads the
 * url and title extras, before the layout is set, so both are ready when onCreate fills the title
 * bar and loads the url. A fixed title wins; otherwise the page's title fills the empty one when
 * it arrives.
 */
package com.evmetro.znj.common.html5;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.html5.widget.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The web page screen: loads the url of the extra "key_url" and shows in its title bar the title
 * of the extra "key_title", or the page's own title when that extra is empty.
 */
public class Html5Activity extends BaseActivity<Object> {

    public static final String KEY_URL = "key_url";
    public static final String KEY_TITLE = "key_title";

    private String mUrl;
    private String mTitle;
    private TextView mTitleView;
    private X5WebView mWebView;

    @Override
    protected void parserIntent() {
        mUrl = getIntent().getStringExtra(KEY_URL);
        mTitle = getIntent().getStringExtra(KEY_TITLE);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_html5);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.html5_toolbar);
        mTitleView = toolbar.findViewById(R.id.toolbar_title);
        mWebView = findViewById(R.id.html5_web_view);
        mTitleView.setText(mTitle);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Checks the extra, not the title view, so a non-empty extra title is never
                // overwritten by the page.
                if (TextUtils.isEmpty(mTitle)) {
                    mTitleView.setText(title);
                }
            }
        });
        mWebView.loadUrl(mUrl);
    }

    @Override
    protected void onDestroy() {
        // Releases the web view's resources before the activity finishes its own teardown.
        mWebView.destroy();
        super.onDestroy();
    }
}
