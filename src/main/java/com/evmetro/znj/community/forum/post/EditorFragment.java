/*
 * Hosts the forum post editor: a web view loads a bundled HTML editor page, and the fragment
 * drives it by running ZSSEditor JavaScript calls. A JsCallbackReceiver, exposed to the page under
 * nativeCallbackHandler, reports title and content text, field focus, image taps, color requests
 * and remaining length back into fields here. Toolbar buttons insert emoji, uploaded photos and
 * goods picked in another activity; photo uploads go through the presenter, which answers through
 * appendMediaFile. The presenter also reports admin permission, which reveals the pin checkbox and
 * the title color button. submitEditContent checks the cached title and HTML, builds the request
 * map and passes it to the presenter, and showPostSuccess closes the activity with RESULT_OK.
 */
package com.evmetro.znj.community.forum.post;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.community.forum.AddGoodsInfoActivity;
import com.evmetro.znj.community.forum.widget.Emoji;
import com.evmetro.znj.community.forum.widget.FaceFragment;
import com.evmetro.znj.community.forum.widget.MyForumColorSelectPopWindow;
import com.evmetro.znj.locallife.productdetail.entity.ProductInfo;
import com.evmetro.znj.photo.choose.ChoosePhotoFragment;
import com.evmetro.znj.photo.choose.ImageInfo;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Tool;
import com.evmetro.znj.util.Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.wordpress.android.editor.EditorWebViewAbstract;
import org.wordpress.android.editor.EditorWebViewCompatibility;
import org.wordpress.android.editor.JsCallbackReceiver;
import org.wordpress.android.editor.OnJsEditorStateChangedListener;
import org.wordpress.android.editor.SimpleJsEditorStateChangedListener;
import org.wordpress.android.editor.SoftKeyBoardListener;

public class EditorFragment extends ChoosePhotoFragment<EditorContract.Presenter> implements EditorContract.View {

    /**
     * Name under which initJsEditor exposes the callback receiver to page script.
     */
    private static final String JS_CALLBACK_HANDLER = "nativeCallbackHandler";
    /**
     * Static, so the count is shared by every fragment instance in the process; atomic, so
     * concurrent calls never get the same value.
     */
    private static final AtomicInteger idCounter = new AtomicInteger(0);
    @BindView(R.id.webview)
    EditorWebViewAbstract mWebView;
    @BindView(R.id.format_bar_button)
    LinearLayout mFormatButtonContainer;
    @BindView(R.id.emoji_container)
    FrameLayout mEmojiContainer;
    @BindView(R.id.forum_name)
    TextView mForumName;
    @BindView(R.id.cbx_anonymous)
    TextImageView mAnonymousCheckBox;
    @BindView(R.id.cbx_placed_top)
    TextImageView mPlacedTopCheckBox;

    /**
     * Title and content are cached copies that only the page callbacks onInputTitle and
     * onInputContent update; they start empty, so checkParams rejects a post before any input has
     * been reported.
     */
    private String mContentHtml = "";
    private String mTitle = "";
    private SoftKeyBoardListener mSoftKeyBoardListener;

    private String mTitlePlaceholder;
    private String mContentPlaceholder;

    private EditorPresenter mPresenter;

    private String forumId;//论坛id
    private String goodsId;//商品id
    private String forumName;//论坛名字

    private JsCallbackReceiver mJsCallbackReceiver;

    private MyForumColorSelectPopWindow colorSelectPopWindow;
    /**
     * Filled in onCreate from a resource array; colorPos indexes into it, and colorSelect (black
     * by default) is sent only when isAdmin is true.
     */
    private String[] colors;//标题颜色
    private String colorSelect = "#000000";//当前选中颜色
    private int colorPos = 0;

    /**
     * Overwritten by onRemainInputLen; checkParams accepts only values from 0 to 4995 inclusive.
     */
    private int remainInputLen = 5000; //剩余可输入字数

    /**
     * Set by showHasAdminPermission; it stays false until the presenter answers, so a post built
     * earlier omits color and isTop.
     */
    private boolean isAdmin;//是否管理员


    /**
     * Returns 1, 2, 3 and so on; insertGoods uses it as a prefix, so inserting the same goods
     * twice still gives distinct identifiers.
     */
    public static int getID() {
        return idCounter.incrementAndGet();
    }

    /**
     * The argument keys are read back in onCreate; an empty goodsId is not stored, so onCreate
     * reads null for it.
     */
    public static EditorFragment newInstance(String forumPostId, String forumName,
                                             String goodsId) {
        EditorFragment editorFragment = new EditorFragment();

        Bundle args = new Bundle();
        args.putString("forum_post_id", forumPostId);
        args.putString("key_forum_name", forumName);
        if (!StringUtils.isEmpty(goodsId)){
            args.putString("intent_key_goods_id", goodsId);
        }
        editorFragment.setArguments(args);
        return editorFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_editor;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it already exists when onActivityCreated asks it for admin permission.
        mPresenter = new EditorPresenter(this);
        colors = getActivity().getResources().getStringArray(R.array.forum_topic_color_array);
        Bundle bundle = getArguments();
        if (bundle != null) {
            forumId = bundle.getString("forum_post_id");
            forumName = bundle.getString("key_forum_name");
            goodsId = bundle.getString("intent_key_goods_id");

        }
        mTitlePlaceholder = Util.getString(R.string.editor_title_hint);
        mContentPlaceholder = Util.getString(R.string.editor_content_hint);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The answer arrives later through showHasAdminPermission.
        mPresenter.checkAdminPermission(forumId);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!StringUtils.isEmpty(forumName)) {
            mForumName.setVisibility(View.VISIBLE);
            mForumName.setText(forumName);
        }

        // The popup callback stores the picked index, looks up its color string and asks the page
        // to recolor the title button on the UI thread.
        colorSelectPopWindow = new MyForumColorSelectPopWindow(getContext(),
                colorPos -> {
                    this.colorPos = colorPos;
                    colorSelect = colors[this.colorPos];
                    getActivity().runOnUiThread(() -> {
                        mWebView.execJavaScriptFromString("ZSSEditor.changeTitleRightButtonColor('"
                                + colorSelect + "');");
                    });
                });
        // configWebview runs last and may replace mWebView, so every later use of the field
        // reaches the replacement view.
        bindKeyboardListener();
        configEmoji();
        configWebview();
    }

    private void bindKeyboardListener() {
        mSoftKeyBoardListener = new SoftKeyBoardListener(getContext());
        mSoftKeyBoardListener.addKeyborardListener(
                new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {
                        // Hides the emoji panel whenever the keyboard appears, so the two never
                        // show at once.
                        mEmojiContainer.setVisibility(View.GONE);
                    }

                    @Override
                    public void keyBoardHide(int height) {
                        // do nothing
                    }
                });
    }

    private void configEmoji() {
        // Adds the emoji picker into emoji_container: delete maps to a delete in the web view, and
        // a pick goes to appendEmoji.
        FaceFragment.addTo(getChildFragmentManager(), R.id.emoji_container, new FaceFragment.OnEmojiClickListener() {
            @Override
            public void onEmojiDelete() {
                mWebView.delete();
            }

            @Override
            public void onEmojiClick(Emoji emoji) {
                appendEmoji(emoji);
            }
        });
    }

    @OnClick(R.id.format_bar_button_media)
    public void onMediaClick() {
        Util.hideSoftInputFromWindow(getContext());
        mEmojiContainer.setVisibility(View.GONE);
        DialogUtil.showSelectPicDialog(getContext(), listener);
    }

    @OnClick(R.id.format_bar_button_emoji)
    public void onEmojiClick() {
        Util.hideSoftInputFromWindow(getContext());
        mEmojiContainer.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.format_bar_button_goods)
    public void onGoodsClick() {
        Util.hideSoftInputFromWindow(getContext());
        Intent intent = new Intent(getContext(), AddGoodsInfoActivity.class);
        // Request code 10000 is matched again in onActivityResult.
        startActivityForResult(intent, 10000, null);
    }

    @OnClick(R.id.format_bar_button_keyboard)
    public void onKeyBoardClick() {
        Util.hideSoftInputFromWindow(getContext());
    }

    @OnClick(R.id.cbx_placed_top)
    public void onPlacedTopClick() {
        toggleSelectState(mPlacedTopCheckBox);
    }

    @OnClick(R.id.cbx_anonymous)
    public void onAnonymousClick() {
        toggleSelectState(mAnonymousCheckBox);
    }

    private void toggleSelectState(TextImageView checkBox) {
        // Flips the current selected flag and swaps the icon to match; makeRequestParams later
        // reads the flag as isTop or isAnonymous.
        boolean ifSelect = !checkBox.isSelected();
        int resId = ifSelect ? R.drawable.ic_checkbox_selected : R.drawable.ic_checkbox_normal;
        Drawable drawable = Util.getDrawable(resId);
        checkBox.setLeftDrawable(drawable);
        checkBox.setSelected(ifSelect);
    }

    private void configWebview() {
        // In compatibility mode the bound view is swapped for an EditorWebViewCompatibility at the
        // same child index with match-parent size, so sibling order in the layout is kept.
        if (mWebView.shouldSwitchToCompatibilityMode()) {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            int webViewIndex = parent.indexOfChild(mWebView);
            parent.removeView(mWebView);

            mWebView = new EditorWebViewCompatibility(getActivity(), null);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mWebView.setLayoutParams(params);
            parent.addView(mWebView, webViewIndex);
        }
        // Every URL gets an empty auth header value.
        mWebView.setAuthHeaderRequestListener(url -> "");
        initJsEditor();
    }

    @SuppressLint("AddJavascriptInterface")
    protected void initJsEditor() {
        // The receiver is wired to the listener and exposed to script before the page loads, so
        // the page's first callbacks, such as onDomLoaded, already reach it.
        mJsCallbackReceiver = new JsCallbackReceiver();
        mJsCallbackReceiver.setOnJsEditorStateChangeListener(onJsEditorStateChangedListener);
        mWebView.addJavascriptInterface(mJsCallbackReceiver, JS_CALLBACK_HANDLER);

        mWebView.setJsCallbackReceiver(mJsCallbackReceiver);

        String content = Util.getHtmlFromFile(getActivity(), "android-editor.html");
        // The asset base URL lets the page resolve its relative asset paths.
        mWebView.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", "");
    }

    @Override
    protected int getMaxCount() {
        // Caps a single gallery pick at 6 photos.
        return 6;
    }

    @Override
    protected void chooseGalleryPhoto(ArrayList<String> imgUrls) {
        // Uploads go through the presenter, and the results come back through appendMediaFile.
        mPresenter.uploadPictures(imgUrls);
    }

    @Override
    protected void takePhoto(String imgUrl) {
        mPresenter.uploadSinglePic(imgUrl);

    }

    private OnJsEditorStateChangedListener onJsEditorStateChangedListener = new SimpleJsEditorStateChangedListener() {
        @Override
        public void onDomLoaded() {
            // Called on the page's thread: the web view is used on the UI thread.
            mWebView.post(() -> {
                //设置标题和内容的hint
                mWebView.execJavaScriptFromString("ZSSEditor.setTitlePlaceholderText('"
                        + mTitlePlaceholder + "');");
                mWebView.execJavaScriptFromString("ZSSEditor.setContentPlaceholderText('"
                        + mContentPlaceholder + "');");
                // Also called from showHasAdminPermission, because either the DOM load or the
                // permission reply can arrive first; whichever comes later sends the final isAdmin
                // value.
                showAdminChooseColorButton();
            });
        }

        @Override
        public void onSelectionChanged(String identifier) {
            // The format bar shows only while the content field has focus; other identifiers are
            // ignored.
            switch (identifier) {
                case "zss_field_title":
                    showOrHideFormatBarButton(false);
                    break;
                case "zss_field_content":
                    showOrHideFormatBarButton(true);
                    break;
            }
        }

        @Override
        public void onInputTitle(String value) {
            mTitle = value;
        }

        @Override
        public void onInputContent(String value) {
            mContentHtml = value;
        }

        @Override
        public void onImageTaped(String value) {
            // Opens a preview holding just the tapped image.
            ArrayList<String> previewList = new ArrayList<>();
            previewList.add(value);
            NavigationUtil.toPreviewAlbum(getContext(), previewList);
        }

        @Override
        public void onTitleChooseColor(String value) {
            // Called on the page's thread: the popup is shown on the UI thread.
            mWebView.post(() -> colorSelectPopWindow.showColorWindow(mFormatButtonContainer, 240));
        }

        @Override
        public void onRemainInputLen(int lenght) {
            Log.d("TAGGGG", "-----------------------lenght=" + lenght + "-----------------");
            remainInputLen = lenght;
        }


    };

    private void showOrHideFormatBarButton(final boolean show) {
        if (mWebView == null) {
            return;
        }
        // The 50 ms delayed task rechecks the container, because unbinding can null the field
        // before the task runs.
        mWebView.postDelayed(() -> {
            if (mFormatButtonContainer == null) {
                return;
            }
            mFormatButtonContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        }, 50);
    }

    private void appendEmoji(Emoji emoji) {
        try {
            // The emoji URL is built from the resource entry name of the emoji image; any
            // exception is printed and nothing is inserted.
            String url = String.format(Constants.Url.EMOJI_URL, getResources().getResourceEntryName(emoji.getImageUri()));
            // Each insert is preceded by prepareInsert, here and in the other insert paths.
            mWebView.execJavaScriptFromString("ZSSEditor.prepareInsert();");
            mWebView.execJavaScriptFromString("ZSSEditor.insertEmoji('" + url + "', 'emoji');");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void appendMediaFile(ImageInfo info) {
        mWebView.execJavaScriptFromString("ZSSEditor.prepareInsert();");
        // The single-photo path passes only URL and aid, while the list version also passes width
        // and height.
        mWebView.execJavaScriptFromString("ZSSEditor.insertImage('" + info.getImgUrl() + "', '" + info.getAid() + "');");

    }

    @Override
    public void appendMediaFile(List<ImageInfo> infos) {
        // A null or empty list inserts nothing.
        if (ListUtils.isEmpty(infos)) {
            return;
        }
        for (ImageInfo info : infos) {
            mWebView.execJavaScriptFromString("ZSSEditor.prepareInsert();");
            mWebView.execJavaScriptFromString("ZSSEditor.insertImage('" + info.getImgUrl()
                    + "','" + info.getWidth()
                    + "','" + info.getHeight() +
                    "', '" + info.getAid() + "');");

        }
    }

    @Override
    public void showHasAdminPermission(boolean isAdmin) {
        this.isAdmin = isAdmin;
        // The pin checkbox is shown only to admins.
        mPlacedTopCheckBox.setVisibility(this.isAdmin ? View.VISIBLE:View.GONE);
        showAdminChooseColorButton();
    }

    @Override
    public void showPostSuccess() {
        BaseActivity activity = getContext();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    public CharSequence getContent() {
        return mContentHtml;
    }


    public CharSequence getTitle() {
        return mTitle;
    }

    private Map<String, Object> makeRequestParams() {
        Map<String, Object> params = new HashMap<>();
        // The subject is always sent; color and isTop only for admins; the HTML is URL-encoded, so
        // if encoding throws, the html key is absent. A selected pin checkbox sends isTop 1,
        // otherwise 0.
        params.put("subject", getTitle().toString());
        if (isAdmin) {
            params.put("color", colorSelect);
            params.put("isTop", mPlacedTopCheckBox.isSelected() ? 1 : 0);
        }
        params.put("forumId", forumId);

        CharSequence content = getContent();
        try {
            // URL form encoding, so for example a space becomes "+".
            String html = URLEncoder.encode(content.toString(),"UTF-8");
            params.put("html", html);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        params.put("isAnonymous", mAnonymousCheckBox.isSelected() ? 1 : 0);
        if (!StringUtils.isEmpty(goodsId)) {
            params.put("goodsId", goodsId);
        }
        return params;
    }

    public void submitEditContent() {
        if (checkParams()) {
            // Nothing is sent unless checkParams passes.
            mPresenter.submitEditContent(makeRequestParams());
        }

    }

    private boolean checkParams() {
        // The title is checked before the content; the first failure shows its toast and returns
        // false.
        if (StringUtils.isEmpty(getTitle().toString())) {
            ToastUtil.showShortToast(R.string.editor_title_tips);
            return false;
        }
        // For example, a reported remaining count of 4998 or -3 is rejected, while 4000 passes.
        if (StringUtils.isEmpty(getContent().toString())
                || (remainInputLen < 0 || remainInputLen > 4995)) {
            ToastUtil.showShortToast(R.string.editor_content_tips);
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the goods picker's request 10000, with RESULT_OK and non-null data.
        if (Activity.RESULT_OK == resultCode && 10000 == requestCode && data != null) {
            List<ProductInfo> infos = data.getParcelableArrayListExtra("intent_key_goods_info");
            insertGoods(infos);
        }
    }

    private void insertGoods(List<ProductInfo> infos) {
        for (ProductInfo info : infos) {
            StringBuilder goodsId = new StringBuilder();
            // Builds identifiers such as "3_" followed by the goods id, with a fresh counter value
            // for each item.
            goodsId.append(EditorFragment.getID())
                    .append("_")
                    .append(info.getGoodsId());
            // The original price is sent only when the item's flag asks for it, and as an empty
            // string otherwise; both prices carry a currency sign prefix.
            String originalPrice = info.isShowOriginalPrice() ? "\u00a5" + Tool.getString(info.getOriginalPrice()) : "";
            String preferentialPrice = "\u00a5" + Tool.getString(info.getPrice());
            mWebView.execJavaScriptFromString("ZSSEditor.prepareInsert();");
            // Thumbnail, name and description pass through escapeJs before being placed in quotes.
            mWebView.execJavaScriptFromString("ZSSEditor.insertGoods('"
                    + goodsId.toString() + "','" + escapeJs(info.getThumbnail()) + "', '" + escapeJs(info.getName())
                    + "','" + escapeJs(info.getDesc()) + "','" + originalPrice + "','" + preferentialPrice
                    + "');");
        }
    }

    // Makes a value safe to place inside a single-quoted JavaScript string literal
    private static String escapeJs(Object value) {
        // Backslashes are replaced first, so the backslashes added for quotes and newlines are not
        // doubled again; for example it's becomes it\'s. A null value becomes the text null.
        return String.valueOf(value)
                .replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    private void showAdminChooseColorButton() {
        // isAdmin is concatenated as the literal true or false.
        mWebView.execJavaScriptFromString("ZSSEditor.showTitleChooseColorButton(" + isAdmin + ");");
    }

    @Override
    public void onDestroy() {
        // The callback receiver and listener are detached before super.onDestroy, so late page
        // callbacks no longer reach this fragment. The bound web view is already gone (null) when
        // the view was destroyed first, as it is when the screen closes.
        if (mWebView != null) {
            mWebView.setJsCallbackReceiver(null);
        }
        mJsCallbackReceiver.setOnJsEditorStateChangeListener(null);
        // Stops the presenter's pending work before the fragment is torn down.
        mPresenter.unSubscribe();
        super.onDestroy();
        // Removes the keyboard listener registered in bindKeyboardListener.
        mSoftKeyBoardListener.removeKeyboardListener();

    }
}
