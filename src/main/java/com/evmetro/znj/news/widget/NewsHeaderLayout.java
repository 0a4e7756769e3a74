/*
 * Renders the top of a news detail screen: the title, date, source and view count, optional audio
 * and video entries, the article body in an X5 web view, and up to three related articles below
 * it. After inflation, onFinishInflate binds the child views. It then calls initView, which gives
 * the web view JavaScript, a bridge object named JS, and a client that sends tapped links to
 * another screen. setNewsPresenter then passes in the presenter, which receives the web view and
 * the audio controls and serves the audio and share buttons. showContent fills everything from one
 * NewsContentItem. When the page finishes loading, the presenter's dialog is closed.
 */
package com.evmetro.znj.news.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.TimeUtils;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.html5.widget.X5WebView;
import com.evmetro.znj.main.model.NewsArticle;
import com.evmetro.znj.news.NewsDetailPresenter;
import com.evmetro.znj.news.WebviewUtil;
import com.evmetro.znj.news.model.NewsContentItem;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;
import com.evmetro.znj.util.WebUtil;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.List;

public class NewsHeaderLayout extends LinearLayout {

    @BindView(R.id.news_detail_webview)
    X5WebView mWebView;
    @BindView(R.id.ll_news_comment_title)
    LinearLayout commentTitleLayout;

    @BindView(R.id.news_title_ll)
    LinearLayout newsTitleLayout;
    @BindView(R.id.news_title_tv)
    TextView newsTitle;

    @BindView(R.id.news_child_item_date)
    TextView mDate;
    @BindView(R.id.news_child_item_count)
    TextView mCount;
    @BindView(R.id.news_child_item_count_icon)
    View mCountIcon;
    @BindView(R.id.news_child_item_tag)
    AwesomeTextView mTag;
    @BindView(R.id.news_child_item_source_icon)
    SimpleDraweeView mSourceIcon;
    @BindView(R.id.news_child_item_source_text)
    TextView mSourceText;

    @BindView(R.id.news_audio_ll)
    LinearLayout news_audio_ll;
    @BindView(R.id.news_audio_play_iv)
    ImageView news_audio_play_iv;
    @BindView(R.id.news_audio_seekbar)
    SeekBar news_audio_seekbar;

    @BindView(R.id.news_video_ll)
    RelativeLayout newsVideoLayout;
    @BindView(R.id.news_video_iv)
    SimpleDraweeView newsVideoImg;

    @BindView(R.id.news_about_ll)
    LinearLayout aboutNewsLayout;
    @BindView(R.id.news_about_contair)
    LinearLayout aboutNewsContair;

    private LayoutInflater mLayoutInflater;

    /**
     * Cap on related rows: a list of 5 shows 3 rows, and a list of 2 shows 2.
     */
    public static final int ABOUT_NEWS_NUM = 3;

    /**
     * Kept from the last showContent so the video button can open it; when it is null or empty,
     * videoPlay does nothing.
     */
    private String videoUrl = null;

    NewsDetailPresenter newsPresenter;

    WebviewUtil webviewUtil;

    /**
     * On each showContent call, passed to WebUtil.formatHtmlData with the HTML and then given to
     * webviewUtil.
     */
    private ArrayList<String> imgStrList = new ArrayList<>();

    public NewsHeaderLayout(Context context) {
        this(context, null);
    }

    public NewsHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Kept for inflating the related-news rows in showAboutNews.
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Must run first: it fills mWebView and the other bound fields and attaches the click
        // handlers, and initView uses mWebView at once.
        ButterKnife.bind(this, this);
        initView();
        setUpView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void initView() {
        webviewUtil = new WebviewUtil(getContext());
        // JavaScript is on so page scripts can reach webviewUtil under the name JS.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(webviewUtil, "JS");
        // setMixedContentMode exists only from API 21, hence the version check; this mode lets the
        // page mix http and https resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every URL is consumed by returning true, so the web view never navigates on its
                // own; a URL containing tel: anywhere, such as tel:123, is simply ignored.
                int pos = url.indexOf("tel:");
                // A tapped link opens in the web page screen, whose web view has no JS bridge.
                if (pos < 0){
                    // The cast requires this view to sit in a BaseActivity; any other context
                    // throws ClassCastException.
                    NavigationUtil.toHtml5((BaseActivity) getContext(), url, null);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // The page can finish before setNewsPresenter has run, so the null check keeps
                // this callback from failing.
                if (null != newsPresenter){
                    newsPresenter.dismissDialog();
                }
            }
        });
    }

    /**
     * Call after inflation, since it passes bound views on; the button handlers below use the
     * presenter without a null check, so this must happen before any tap.
     */
    public void setNewsPresenter(NewsDetailPresenter newsPresenter) {
        this.newsPresenter = newsPresenter;
        this.newsPresenter.setmWebView(mWebView);
        this.newsPresenter.initAudioView(news_audio_play_iv,news_audio_seekbar);
    }


    public void setCommentTitleVisible(boolean flag) {
        commentTitleLayout.setVisibility(flag ? VISIBLE : GONE);
    }

    /**
     * A null item returns and leaves every view as it was.
     */
    public void showContent(NewsContentItem newsContentItem) {
        if (newsContentItem == null) {
            return;
        }

        // The audio row shows only when there is an audio URL; playback itself goes through the
        // presenter.
        if (!TextUtils.isEmpty(newsContentItem.getAudioUrl())) {
            news_audio_ll.setVisibility(VISIBLE);
        } else {
            news_audio_ll.setVisibility(GONE);
        }

        videoUrl = newsContentItem.getVideoUrl();
        if (!TextUtils.isEmpty(videoUrl)) {
            newsVideoLayout.setVisibility(VISIBLE);
            newsVideoImg.setImageURI(newsContentItem.getVideoImgUrl());
        } else {
            newsVideoLayout.setVisibility(GONE);
        }

        newsTitle.setText(newsContentItem.getTitle());
        // With no create time, the date view keeps its previous text.
        if (!TextUtils.isEmpty(newsContentItem.getCreateTime())) {
            mDate.setText(TimeUtils.formatTime(newsContentItem.getCreateTime(), "MM-dd HH:mm"));
        }
        mTag.setVisibility(GONE);
        // isSource and isClickNum must be 1 to show the source and the view count; any other value
        // hides them.
        if (newsContentItem.getIsSource() == 1) {
            mSourceText.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(newsContentItem.getSourceImgUrl())) {
                mSourceIcon.setVisibility(VISIBLE);
                mSourceIcon.setImageURI(newsContentItem.getSourceImgUrl());
            } else {
                mSourceIcon.setVisibility(View.GONE);
            }
            mSourceText.setText(newsContentItem.getSource());
        } else {
            mSourceIcon.setVisibility(View.GONE);
            mSourceText.setVisibility(View.GONE);
        }

        if (newsContentItem.getIsClickNum() == 1) {
            mCount.setVisibility(VISIBLE);
            mCountIcon.setVisibility(VISIBLE);
            // Concatenating with an empty string turns the count into text.
            mCount.setText("" + newsContentItem.getViewed());
        } else {
            mCount.setVisibility(GONE);
            mCountIcon.setVisibility(GONE);
        }

        // Formats the body together with imgStrList, then hands the list to webviewUtil before the
        // page loads.
        String htmlString = WebUtil.formatHtmlData(getContext(), newsContentItem.getFormatHtml(), imgStrList);
        if (null != webviewUtil){
            webviewUtil.setImgStrList(imgStrList);
        }
        // The asset base URL makes relative paths in the HTML resolve against the app's assets
        // folder; the last empty string is the history URL.
        mWebView.loadDataWithBaseURL("file:///android_asset/",
                WebUtil.initHtmlByJs(htmlString), "text/html", "UTF-8", "");

        // Related articles appear only when isShowNews is 1 and the list is non-empty; serverTime
        // is passed along for date formatting.
        showAboutNews(newsContentItem.getIsShowNews() == 1, newsContentItem.getRelatedNewsList(), newsContentItem.getServerTime());
    }

    private void setUpView() {
    }

    public void showAboutNews(boolean flag, List<NewsArticle> newsItemList, String serverTime) {
        // Old rows are removed first, so repeated calls replace the rows instead of appending to
        // them.
        aboutNewsContair.removeAllViews();
        aboutNewsLayout.setVisibility(flag && !ListUtils.isEmpty(newsItemList) ? VISIBLE : GONE);

        if (ListUtils.isEmpty(newsItemList) || !flag) {
            return;
        }
        int minSize = newsItemList.size();
        if (minSize > ABOUT_NEWS_NUM) {
            minSize = ABOUT_NEWS_NUM;
        }
        for (int i = 0; i < minSize; ++i) {
            NewsArticle newsArticle = newsItemList.get(i);
            // With a null parent, the row root's layout_ attributes are not applied; addView then
            // gives the row the container's default parameters.
            View convertView = mLayoutInflater.inflate(R.layout.layout_news_child_fragment_normal_item, null);
            TextView title = convertView.findViewById(R.id.news_child_item_title);
            TextView date = convertView.findViewById(R.id.news_child_item_date);
            TextView count = convertView.findViewById(R.id.news_child_item_count);
            View countIcon = convertView.findViewById(R.id.news_child_item_count_icon);

            AwesomeTextView tag = convertView.findViewById(R.id.news_child_item_tag);

            SimpleDraweeView sourceIcon = convertView.findViewById(R.id.news_child_item_source_icon);
            TextView sourceText = convertView.findViewById(R.id.news_child_item_source_text);
            SimpleDraweeView newsItemImage = convertView.findViewById(R.id.news_child_item_image);

            newsItemImage.setImageURI(newsArticle.getPreviewImage());
            mTag.setVisibility(GONE);
            title.setText(newsArticle.getTitle());
            // Highlighted articles (isHighLight 1) get the red title colour; all others get gray.
            title.setTextColor(Util.resolveColor(newsArticle.getIsHighLight() == 1 ? R.color.color_e52f17_red : R.color.font_color_333333_gray));
            if (!TextUtils.isEmpty(newsArticle.getCreateTime())) {
                // Each date is formatted against the server time passed in; an empty create time
                // leaves the row layout's default text.
                date.setText(TimeUtils.formatNewsTime(newsArticle.getCreateTime(), serverTime));
            }
            tag.setVisibility(GONE);
            if (newsArticle.getIsSource() == 1) {
                sourceText.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(newsArticle.getSourceImgUrl())) {
                    sourceIcon.setVisibility(VISIBLE);
                    sourceIcon.setImageURI(newsArticle.getSourceImgUrl());
                } else {
                    sourceIcon.setVisibility(View.GONE);
                }
                sourceText.setText(newsArticle.getSource());
            } else {
                sourceIcon.setVisibility(View.GONE);
                sourceText.setVisibility(View.GONE);
            }

            if (newsArticle.getIsClickNum() == 1) {
                count.setVisibility(VISIBLE);
                countIcon.setVisibility(VISIBLE);
                count.setText(newsArticle.getViewed());
            } else {
                count.setVisibility(GONE);
                countIcon.setVisibility(GONE);
            }

            // The lambda captures this iteration's article, so each row opens its own item in a
            // new detail screen under the key NewsContentItem.
            convertView.setOnClickListener(view -> {
                Bundle bundle = new Bundle();
                bundle.putParcelable("NewsContentItem", newsArticle);
                NavigationUtil.toNewsDetail(getContext(), bundle);
            });

            aboutNewsContair.addView(convertView);
        }


    }

    /**
     * The cast below needs an Activity context.
     */
    @OnClick(R.id.news_video_btn_iv)
    void videoPlay() {
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("intent_key_key_video_path", videoUrl);
        NavigationUtil.toPlayVideo((Activity) getContext(), bundle);
    }


    /**
     * newsPresenter is used without a check, so setNewsPresenter must have run before this tap.
     */
    @OnClick(R.id.news_audio_play_iv)
    public void play() {
        newsPresenter.playAudio();
    }

    /**
     * Both share buttons forward to the presenter and carry the same requirement.
     */
    @OnClick(R.id.news_share_temp_pp_btn)
    public void shareToFriend() {
        newsPresenter.shareToFriend();
    }

    @OnClick(R.id.news_share_temp_ppq_btn)
    public void shareToFriendCircle() {
        newsPresenter.shareToFriendCircle();
    }
}
