/*
 * Shows one news article in a web view, with a toolbar message menu and a share bar. onCreate
 * reads the article from the intent, hands it to a NewsDetailPresenter and configures the web
 * view, then asks the presenter for data. The presenter calls back into the view methods here, and
 * showChinasoNews loads the article HTML. The share bar stays hidden until the page finishes
 * loading. onResume refreshes the unread-message marker, whose counts are cached for the toolbar
 * popup.
 */
package com.evmetro.znj.news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.ProgressUtil;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.html5.widget.X5WebView;
import com.evmetro.znj.common.jpush.JPushUtil;
import com.evmetro.znj.main.model.NewsArticle;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.news.model.NewsContentItem;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.WebUtil;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

public class NewsChinaDetailActivity extends BaseActivity<NewsDetailContract.Presenter> implements NewsDetailContract.View {

    @BindView(R.id.toolbar)
    ToolbarActionbar toolbarActionbar;
    @BindView(R.id.news_detail_webview)
    X5WebView mWebView;

    @BindView(R.id.news_share_temp_ll)
    LinearLayout newsShareLayout;

    private NewsArticle article = null;
    /**
     * Cached from isShowMessagePoint so the toolbar popup opens with the latest unread state
     * rather than querying again.
     */
    private int isHasNotReadMsg = 0;
    private int notReadMsgNum = 0;
    NewsDetailPresenter newsPresenter;
    ProgressUtil progressInstance;
    WebviewUtil webviewUtil;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same progress instance goes to the presenter and is dismissed here when the page
        // finishes or the screen is destroyed.
        progressInstance =ProgressUtil.instance();
        newsPresenter = new NewsDetailPresenter(this, this);
        webviewUtil = new WebviewUtil(this);
        newsPresenter.setProgressInstance(progressInstance);
        // The article must be read before initView, which hands it to the presenter.
        getbundle();
        initView();
        // Runs after initView so the web view is configured and the presenter holds the article
        // and WebviewUtil before any HTML arrives.
        newsPresenter.getData();
        JPushUtil.checkNotifyPermission(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-queried on every resume so the message dot reflects messages read on other screens.
        newsPresenter.getHasMessage();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing first stops presenter callbacks from reaching views that are about to be
        // torn down.
        this.newsPresenter.unSubscribe();
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
        }
        progressInstance.dismiss();
        newsPresenter.destroyHandler();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    public void getbundle() {
        // Reads a Parcelable stored under the key "NewsContentItem" into a NewsArticle.
        article = getIntent().getExtras().getParcelable("NewsContentItem");
    }

    private void initView() {
        // Kept hidden until onPageFinished so sharing is only offered once content is shown.
        newsShareLayout.setVisibility(View.GONE);
        newsPresenter.setWebviewUtil(webviewUtil);
        newsPresenter.setArticle(article);
        toolbarActionbar.setTitle(R.string.news_detail_title);
        toolbarActionbar.setUpRightIcon(R.drawable.shop_seting_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the counts cached by isShowMessagePoint, so the popup shows zeros until
                // the first refresh returns.
                newsPresenter.showRightPopwindow(findViewById(R.id.toolbar_right), isHasNotReadMsg, notReadMsgNum);
            }
        });
        // H5
        mWebView.clearCache(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // With JavaScript enabled, page scripts can call webviewUtil's exposed methods through the
        // global name "JS".
        mWebView.addJavascriptInterface(webviewUtil, "JS");
        mWebView.getSettings().setSavePassword(false);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A tapped link opens in the web page screen, whose web view has no JS bridge.
                if (url.indexOf("tel:") < 0) {
                    NavigationUtil.toHtml5(NewsChinaDetailActivity.this, url, null);
                }
                // Returning true for every URL means this web view never navigates away from the
                // article; tel: links are consumed without opening anything.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressInstance.dismiss();
                // The share bar is null-checked because this callback can run after the bound
                // fields have been cleared.
                if(newsShareLayout != null) {
                    newsShareLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_news_china_detail);
    }

    @Override
    public void setPresenter(NewsDetailContract.Presenter presenter) {
    }

    @Override
    public void showUI(NewsContentItem detail) {
        if (null == detail) {
            return;
        }
    }

    @Override
    public void showLocalNews(String html) {
    }

    @Override
    public void showChinasoNews(String html) {
        // The asset base URL lets relative references in the wrapped HTML resolve against the
        // app's assets folder.
        mWebView.loadDataWithBaseURL("file:///android_asset/", WebUtil.initHtmlByJs(html), "text/html", "UTF-8", "");
    }

    @Override
    public void isShowMessagePoint(int isHasNotReadMsg, int notReadMsgNum) {
        // Stored before updating the toolbar so a later popup tap uses the same values the dot
        // shows.
        this.isHasNotReadMsg = isHasNotReadMsg;
        this.notReadMsgNum = notReadMsgNum;
        toolbarActionbar.showMessagePoint(isHasNotReadMsg, notReadMsgNum);
    }


    @Override
    public void showNewsComment(List<NewsCommentItem> commentList, String serverTime, boolean hasMore) {

    }

    @Override
    public void commentSendSuccess() {
    }


    @OnClick(R.id.news_share_temp_pp_btn)
    public void shareToFriend() {
        // Both share buttons are wired to these methods by the binding class, and the presenter
        // does the actual sharing.
        newsPresenter.shareToFriend();
    }

    @OnClick(R.id.news_share_temp_ppq_btn)
    public void shareToFriendCircle() {
        newsPresenter.shareToFriendCircle();
    }

}
