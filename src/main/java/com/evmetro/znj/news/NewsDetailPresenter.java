/*
 * Drives a news detail screen: it loads the article, its comments, audio playback, sharing and a
 * top-right menu, and hands results back to a NewsDetailContract.View. getData chooses a path by
 * article type. One path fetches a local article and pages its comments through currentPage; the
 * other downloads a page's HTML, rewrites its images in formatHtml and passes the markup to the
 * view. The article, web view, progress dialog and audio views arrive through setters and must be
 * set before the methods that read them run. Most requests are registered with addSubscribe from
 * RxPresenter, and a delayed Handler message closes the progress dialog when loading runs long.
 */
package com.evmetro.znj.news;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.popwindow.CustomPopWindow;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.ProgressUtil;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.html5.widget.X5WebView;
import com.evmetro.znj.locallife.message.HasMessageBean;
import com.evmetro.znj.main.model.NewsArticle;
import com.evmetro.znj.main.model.NewsService;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.news.model.NewsContentItem;
import com.evmetro.znj.news.play.NewsAudioPlay;
import com.evmetro.znj.news.widget.RightPopLayout;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.WebUtil;

import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Response;

public class NewsDetailPresenter extends RxPresenter implements NewsDetailContract.Presenter,
        SeekBar.OnSeekBarChangeListener {
    /**
     * Sent as pageSize in both the first-page and the load-more comment requests.
     */
    private final int PAGESIZE = 10;     // 每页显示评论数

    private Activity mContext;
    private WebviewUtil webviewUtil;
    private NewsAudioPlay newsPlayer;
    private NewsDetailContract.View contractView;
    private Document document;
    /**
     * Index 0 serves as the fallback share image in both share methods, and formatHtml also hands
     * this list to webviewUtil.
     */
    private ArrayList<String> imgStrList = new ArrayList<>();                    //  图片网放url集合
    private NewsArticle article;
    private NewsContentItem mNewsItem;
    /**
     * getData sets only one of these two, depending on the article type; article_id is also what
     * the comment list and comment sending requests send.
     */
    private String article_id = null;                        //  文章Id(本地新闻)
    private String currentUrl = null;                        //  文章Url(中搜新闻)
    /**
     * Next page to request. getLocalData and getNewsCommentList reset it to 1, and it advances
     * after each successful page, so it reads 2 once the first page has loaded.
     */
    private int currentPage = 1;
    private X5WebView mWebView;
    /**
     * Target playback position in milliseconds; it is computed while the seek bar moves and
     * applied only when the drag ends.
     */
    private int newsProgress;
    /**
     * Height that setNormalPlay restores the web view to.
     */
    private int mNormalHeight;
    NewsService newsService;

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public NewsDetailPresenter(Activity mContext, NewsDetailContract.View contractView) {
        this.mContext = mContext;
        this.contractView = contractView;
        this.newsService = RetrofitManager.getInstance().getNewsService();
    }

    public void initAudioView(ImageView imageView, SeekBar mediaSeekBar) {
        newsPlayer = new NewsAudioPlay(mContext, mediaSeekBar, imageView);
    }

    public void setProgressInstance(ProgressUtil progressInstance) {
        this.progressInstance = progressInstance;
    }


    public void setArticle(NewsArticle article) {
        this.article = article;
    }

    public void setmWebView(X5WebView mWebView) {
        this.mWebView = mWebView;
    }

    public void setWebviewUtil(WebviewUtil webviewUtil) {
        this.webviewUtil = webviewUtil;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * getData builds this for the article type and both share methods reuse it; it stays empty
     * while getData has had no article.
     */
    String shareUrl = "";

    @Override
    public void getData() {
        // A type matching neither constant loads nothing but still schedules the timeout message
        // below.
        if (article != null) {
            if (article.getArticleType() == NewsDetailActivity.ARTICLETYPE_LOCAL) {
                article_id = article.getArticleId();
                shareUrl = ShareUtil.getShareUrl(ShareEnum.NEWS, article_id);
                getLocalData();
            } else if (article.getArticleType() == NewsDetailActivity.ARTICLETYPE_CHINA) {
                currentUrl = article.getCurrentUrl();
                String encodedUrl = "";
                try {
                    // The page URL is percent-encoded because it travels as a parameter inside the
                    // share URL; UTF-8 is always supported, so encodedUrl is normally set.
                    encodedUrl = URLEncoder.encode(currentUrl, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                shareUrl = ShareUtil.getShareUrl(ShareEnum.CHINA_NEWS, encodedUrl);
                // For example, category 5 and search id 9 add &articleCatId=5&idForChinaSearch=9
                // to the share URL.
                shareUrl = shareUrl.concat("&articleCatId=" + article.getArticleCatId());
                shareUrl = shareUrl.concat("&idForChinaSearch=" + article.getIdForChinaSearch());
                getChinasoData(currentUrl);
            }
            // Message 302 arrives after 30 seconds and the handler dismisses the progress dialog
            // whatever state the request is in; destroyHandler cancels it.
            outTimeHandler.sendEmptyMessageDelayed(302, 30 * 1000);
        }
        if (article == null) {
            return;
        }
    }

    public void getChinaSoNews(String url) {
        // This class closes the dialog opened here on a failed call or parse, through
        // dismissDialog, or through the timeout message; formatHtml itself leaves it open.
        progressInstance.showRewardProgress(mContext, false, "加载中...");
        newsService.getChinaSoNews(url).enqueue(new retrofit2.Callback<okhttp3.ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The body bytes are decoded with the platform default charset. Any exception
                    // while reading, including a missing body on an error response, lands in the
                    // catch and dismisses the dialog.
                    String html = new String(response.body().bytes());
                    formatHtml(html);
                } catch (Exception e) {
                    e.printStackTrace();
                    progressInstance.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                progressInstance.dismiss();
            }
        });
    }


    public void dismissDialog() {
        if (progressInstance != null) {
            progressInstance.dismiss();
        }
    }

    //  获取中搜数据
    @Override
    public void getChinasoData(String url) {
        getChinaSoNews(url);
    }

    @Override
    public void getLocalData() {
        // Resetting here keeps a reload from continuing the previous article's comment paging.
        currentPage = 1;
        addSubscribe(newsService.getLocalNewsDetail(article_id)
                .compose(RxUtil.<JsonCallback<NewsContentItem>>transformerRetryWhen(contractView))
                .subscribeWith(
                        new SimpleDisposableObserver<JsonCallback<NewsContentItem>>() {
                            @Override
                            public void onNext(JsonCallback<NewsContentItem> value) {
                                super.onNext(value);
                                NewsContentItem newsItem = value.getData();
                                mNewsItem = newsItem;
                                String content = newsItem.getContent();
                                WebUtil.formatHtmlData(mContext, content, imgStrList);
                                newsItem.setFormatHtml(content);
                                // Server time is turned into text, e.g. 1500 becomes "1500", for
                                // the String field.
                                newsItem.setServerTime(value.getServerTime() + "");
                                contractView.showUI(newsItem);
                                // Comments are requested only when isComment is 1; any other value
                                // leaves the list empty.
                                if (mNewsItem.getIsComment() == 1) {
                                    getNewsCommentList();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        }));
    }

    /**
     * currentPage already points past the last loaded page. It advances only when the reply is
     * non-empty, so an empty reply shows the no-more-data toast and the next call asks for the
     * same page again.
     */
    public void commentLoadMore() {
        addSubscribe(getNewsCommentListObservable(article_id, currentPage + "")
                .subscribeWith(new SimpleDisposableObserver<JsonCallback<List<NewsCommentItem>>>() {
                    @Override
                    public void onNext(JsonCallback<List<NewsCommentItem>> value) {
                        super.onNext(value);
                        List<NewsCommentItem> commentListItems = value.getData();
                        if (!ListUtils.isEmpty(commentListItems)) {
                            currentPage++;
                            contractView.showNewsComment(commentListItems, value.getServerTime() + "", true);
                        } else {
                            ToastUtil.showShortToast(R.string.toast_no_more_data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                })
        );
    }

    /**
     * 获取文章评论的列表
     */
    public void getNewsCommentList() {
        // On the first page the counter moves to 2 after a reply of any size; the list goes to the
        // view with false, where load-more passes true.
        currentPage = 1;
        addSubscribe(getNewsCommentListObservable(article_id, currentPage + "")
                .subscribeWith(new SimpleDisposableObserver<JsonCallback<List<NewsCommentItem>>>() {
                    @Override
                    public void onNext(JsonCallback<List<NewsCommentItem>> value) {
                        super.onNext(value);
                        List<NewsCommentItem> commentListItems = value.getData();
                        currentPage++;
                        contractView.showNewsComment(commentListItems, value.getServerTime() + "", false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                })
        );
    }

    /**
     * The parameter currentPage shadows the field. Every value in the map is a string, so callers
     * pass the page as text and PAGESIZE is converted here.
     */
    public Observable<JsonCallback<List<NewsCommentItem>>> getNewsCommentListObservable(String articleId, String currentPage) {
        Map<String, String> map = new HashMap<>();
        map.put("service_name", "gdmmArticleComment");
        map.put("articleId", articleId);
        map.put("nst", "1");
        map.put("currentPage", currentPage);
        map.put("pageSize", PAGESIZE + "");
        return newsService.getNewsCommentList(map)
                .compose(RxUtil.<JsonCallback<List<NewsCommentItem>>>transformerRetryWhen(contractView));

    }

    /**
     * 获取子评论的列表
     *
     * @param callBack        继续加载的接口
     */
    public void getMoreCommentList(String parentCommentId, final NewsCommentChildAdapter.LookMoreCallBack callBack) {
        // Fetches all sub-comments of one parent in a single request; transformerJson maps the
        // response to its data before retry handling. A null callBack simply discards the result.
        addSubscribe(newsService.getNewsCommentChildAll("gdmmArticleComment", "subCommentList", parentCommentId)
                .map(RxUtil.<List<NewsCommentItem>>transformerJson())
                .compose(RxUtil.<List<NewsCommentItem>>transformerRetryWhen(contractView))
                .subscribeWith(new SimpleDisposableObserver<List<NewsCommentItem>>() {
                    @Override
                    public void onNext(List<NewsCommentItem> value) {
                        super.onNext(value);
                        if (callBack != null) {
                            callBack.moreCallBack(value);
                        }
                    }
                })
        );
    }

    /**
     * 发布评论
     */
    public void sendComment(String content, int type, String parentId) {
        // type is sent as a decimal string. commentId is added only for a non-empty parentId, so a
        // null or "" parent sends no commentId.
        Map<String, String> map = new HashMap<>();
        map.put("service_name", "gdmmArticleComment");
        map.put("articleId", article_id);
        map.put("content", content);
        map.put("type", type + "");
        if (!TextUtils.isEmpty(parentId)) {
            map.put("commentId", parentId);
        }
        addSubscribe(newsService.sendNewsCommentRequest(map)
                .map(RxUtil.<Boolean>transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen(contractView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean value) {
                        super.onNext(value);
                        // The view is told of success for any emitted value, true or false.
                        contractView.commentSendSuccess();
                    }
                }));
    }

    public void getHasMessage() {
        // Uses the retry transformer without the view, unlike the news requests in this class.
        addSubscribe(RetrofitManager.getInstance().getLocalLifeService()
                .hasNotReadMessage("gdmmMsgPushLog", "hasNotRead")
                .map(RxUtil.<HasMessageBean>transformerJson())
                .compose(RxUtil.<HasMessageBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<HasMessageBean>() {
                    @Override
                    public void onNext(HasMessageBean value) {
                        super.onNext(value);
                        int hasNotRead = value.getHasNotRead();
                        contractView.isShowMessagePoint(hasNotRead, value.getNotReadNum());
                    }
                }));
    }

    public void showShareDialog() {
        // Both share choices call back into this presenter, so shareUrl and the loaded content are
        // read at the moment the user picks one.
        DialogUtil.showShareDialog(mContext, new DialogUtil.OnShareListener() {
            @Override
            public void shareToWeChatFriend() {
                shareToFriend();
            }

            @Override
            public void shareToWeChatFriendCircle() {
                shareToFriendCircle();
            }
        });
    }

    //分享到微信好友
    public void shareToFriend() {
        // imgUrl starts as null rather than empty, so a share with no image passes null.
        String title = "", content = "", imgUrl = null;
        // For type 1 the title and description come from the parsed page, so document is set only
        // once formatHtml has run; before that (or when the page failed) they stay empty.
        if (article.getArticleType() == NewsDetailActivity.ARTICLETYPE_CHINA) {
            if (document != null) {
                title = document.select("title").text();
                content = document.select("meta[name=description]").attr("content");
            }
            if (!ListUtils.isEmpty(imgStrList)) {
                imgUrl = imgStrList.get(0);
            }
        } else {
            if (mNewsItem != null) {
                title = mNewsItem.getTitle();
                content = mNewsItem.getDescription();
                imgUrl = mNewsItem.getImgUrl();
                if (TextUtils.isEmpty(imgUrl) && !ListUtils.isEmpty(imgStrList)) {
                    imgUrl = imgStrList.get(0);
                }
                // Descriptions are cut to their first 50 characters; a 120-character text is
                // shared as characters 0 to 49.
                if (!TextUtils.isEmpty(content) && content.length() > 50) {
                    content = content.substring(0, 50);
                }
            }
        }
        ShareUtil.getInstance().shareToWeChatSession(shareUrl, title, content, imgUrl);
    }

    //    分享到朋友圈
    public void shareToFriendCircle() {
        // Only the title is gathered here, and it is sent both as the title and as the
        // description.
        String title = "", imgUrl = null;
        if (article.getArticleType() == NewsDetailActivity.ARTICLETYPE_CHINA) {
            if (document != null) {
                title = document.select("title").text();
            }
            if (!ListUtils.isEmpty(imgStrList)) {
                imgUrl = imgStrList.get(0);
            }
        } else {
            if (mNewsItem != null) {
                title = mNewsItem.getTitle();
                imgUrl = mNewsItem.getImgUrl();
                if (TextUtils.isEmpty(imgUrl) && !ListUtils.isEmpty(imgStrList)) {
                    imgUrl = imgStrList.get(0);
                }
            }
        }
        ShareUtil.getInstance().shareToWeChatTimeline(shareUrl, title, title, imgUrl);
    }

    public void formatHtml(String html) {
        // The parsed document is kept so the share methods can read its title and description meta
        // tag.
        document = Jsoup.parse(html);
        // Only the first element with class content is scanned; images elsewhere are neither
        // collected nor restyled.
        Elements imageDiv = document.getElementsByClass("content");
        if (imageDiv != null && imageDiv.size() > 0) {
            Elements imgs = imageDiv.get(0).getElementsByTag("img");
            for (int i = 0; i < imgs.size(); i++) {
                Element imgContent = imgs.get(i);
                String url = imgContent.attr("src");
                imgStrList.add(url);
                imgContent.attr("style", "max-width:100%;");
                // Each image gets lookPhoto with its loop position; the third image, for example,
                // gets lookPhoto(2). This matches its index in imgStrList when the list was empty
                // before the loop.
                imgContent.attr("onClick", "lookPhoto(" + i + ")");
            }
        }
        // The whole rewritten document, not just the content block, is serialized and passed
        // through WebUtil.getChinaSoHtml before display.
        String chinasoHtml = document.toString();
        chinasoHtml = WebUtil.getChinaSoHtml(mContext, chinasoHtml);
        // The image list reaches webviewUtil only if it was set beforehand through setWebviewUtil.
        if (webviewUtil != null) {
            webviewUtil.setImgStrList(imgStrList);
        }
        contractView.showChinasoNews(chinasoHtml);
    }


    /**
     * Holds the latest menu window; the item listener dismisses whichever window this field holds
     * at tap time.
     */
    CustomPopWindow popWindow = null;

    /**
     * 显示右上角弹窗
     */
    @Override
    public void showRightPopwindow(View parent, int offsetX, int offsetY) {
        List<String> menuList = Arrays.asList(StringUtils.getStringArray(mContext, R.array.news_pop_array));
        TypedArray drawableIds = mContext.getResources().obtainTypedArray(R.array.news_pop_drawableIds);
        if (drawableIds == null) {
            return;
        }
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_right_pop, null);
        RightPopLayout rightPopLayout = contentView.findViewById(R.id.rigth_pop_layout);

        rightPopLayout.showContent(menuList, drawableIds, offsetX, offsetY, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    popWindow.dismiss();
                }
                // Each item's tag holds its position as an Integer. Positions 0, 1 and 2 call
                // toMessageMainWithLogin, toMain and showShareDialog, and any other position only
                // closes the window.
                int position = (int) v.getTag();
                switch (position) {
                    case 0:
                        NavigationUtil.toMessageMainWithLogin(mContext);
                        break;
                    case 1:
                        NavigationUtil.toMain(mContext);
                        break;
                    case 2:
                        showShareDialog();
                        break;
                }
            }
        });
        // Built after showContent, which is fine because the listener reads the window through the
        // field only when tapped. Focusable and outside-touchable let a tap outside close it.
        popWindow = new CustomPopWindow.PopupWindowBuilder(mContext).setView(contentView).setFocusable(true).setOutsideTouchable(true).create();
        popWindow.showAsDropDownZheng(parent);
    }

    /**
     * 播放音频
     */
    public void playAudio() {
        // Nothing happens until initAudioView has run and the local article carries an audio URL;
        // the URL is set again on every tap before playback is toggled.
        if (newsPlayer != null) {
            if (mNewsItem != null && !TextUtils.isEmpty(mNewsItem.getAudioUrl())) {
                newsPlayer.setAudioUrl(mNewsItem.getAudioUrl());
                newsPlayer.pauseOrPlayer();
            }
        }
    }

    /**
     * 停止音频播放
     */
    public void stopPlay() {
        if (newsPlayer != null) {
            newsPlayer.stop();
        }
    }

    public void pausePlay() {
        if (newsPlayer != null) {
            newsPlayer.pause();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Maps bar position to milliseconds: progress 25 on a bar with max 100 and a 200000 ms
        // track gives 50000. The product is formed in int arithmetic before the division.
        newsProgress = progress * newsPlayer.mediaPlayer.getDuration() / seekBar
                .getMax();
    }


    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The seek runs once, when the drag ends, using the position from the last
        // onProgressChanged call.
        if (newsPlayer != null) {
            newsPlayer.mediaPlayer.seekTo(newsProgress);
        }
    }

    public void detachWebView() {
        if (mWebView != null) {
            // Child views are removed before destroy, and the field is then nulled so
            // getWebViewHeight returns 0 and setNormalPlay does nothing.
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    public int getWebViewHeight() {
        return mWebView != null ? mWebView.getHeight() : 0;
    }


    ProgressUtil progressInstance;

    /**
     * Created without a Looper argument, so it binds to the looper of the thread that builds the
     * presenter; any message dismisses the dialog, whatever its what value.
     */
    Handler outTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressInstance.dismiss();
        }
    };

    public void destroyHandler() {
        // Passing null removes every pending message, including the 30-second timeout.
        outTimeHandler.removeCallbacksAndMessages(null);
    }

    public void setNormalHeight(int height) {
        this.mNormalHeight = height;
    }

    public void setNormalPlay() {
        if (mWebView != null) {
            // Posted to the view's queue, so the height change and relayout run on the UI thread
            // after work already pending there.
            mWebView.post(() -> {
                mWebView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mNormalHeight));
                mWebView.requestLayout();
            });
        }
    }
}
