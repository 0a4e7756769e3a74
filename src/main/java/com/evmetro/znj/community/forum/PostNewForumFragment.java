/*
 * After the view is created, it reads the forum id and name from its arguments, attaches the emoji
 * panel, and builds an EditorPresenter that checks admin rights at once. That check answers later
 * through showHasAdminPermission and sets isAdmin, which decides what submit sends. Photos picked
 * through the ChoosePhotoFragment hooks are passed to the presenter for upload. They come back
 * through appendMediaFile into pictures, which both limits further picks and becomes the img tags
 * of the submitted html. A successful post ends the activity with RESULT_OK.
 */
package com.evmetro.znj.community.forum;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.post.EditorContract;
import com.evmetro.znj.community.forum.post.EditorPresenter;
import com.evmetro.znj.community.forum.widget.Emoji;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.FaceFragment;
import com.evmetro.znj.community.forum.widget.MyForumColorSelectPopWindow;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.mine.order.commment.PopulateImgLayout;
import com.evmetro.znj.photo.choose.ChoosePhotoFragment;
import com.evmetro.znj.photo.choose.ImageInfo;
import com.evmetro.znj.util.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The plain form of a new post: topic, content with emoji codes, pictures (uploaded as they are
 * picked), anonymous, and for the forum's admins the topic colour and the pin. submit sends it
 * through EditorPresenter.
 */
public class PostNewForumFragment extends ChoosePhotoFragment<EditorContract.Presenter> implements EditorContract.View,
        FaceFragment.OnEmojiClickListener {

    /**
     * Cap on pictures per post, counting only the ones already uploaded.
     */
    private static final int MAX_PHOTOS = 6;

    TextInputEditText editTextTopic;
    TextInputEditText editTextContent;
    TextView tvForumName;
    PopulateImgLayout populateImgLayout;
    FrameLayout imgContainer;
    RelativeLayout relKeybroad;
    FrameLayout container;
    ImageView anonymous;
    BadgeView imgNum;
    TextImageView topicColorItem;
    LinearLayout topColorContainer;
    ImageView topSelect;

    private EditorPresenter mPresenter;
    /**
     * Uploaded pictures in upload order; submit writes one img tag for each, in this order.
     */
    private final List<ImageInfo> pictures = new ArrayList<>();
    private String forumId;
    /**
     * Stays false until the admin check answers; while it is false, submit sends neither colour
     * nor pin.
     */
    private boolean isAdmin;
    private boolean isAnonymous;
    private boolean isTop;
    /**
     * Topic colour sent for admins; it starts black and changes only through showColorDialog.
     */
    private String color = "#000000";

    public static PostNewForumFragment newInstance(String forumId, String forumName) {
        PostNewForumFragment fragment = new PostNewForumFragment();
        Bundle args = new Bundle();
        args.putString("forum_post_id", forumId);
        args.putString("key_forum_name", forumName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post_new_forum;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        forumId = getArguments().getString("forum_post_id");
        tvForumName.setText(getArguments().getString("key_forum_name"));
        // Gives the emoji panel the container id and this fragment as its listener, so picks
        // arrive in onEmojiClick and onEmojiDelete.
        FaceFragment.addTo(getChildFragmentManager(), R.id.fl_container, this);
        populateImgLayout.setSelectPicListener(listener);
        populateImgLayout.setMaxCount(MAX_PHOTOS);
        // The presenter must exist before any upload or submit can run.
        mPresenter = new EditorPresenter(this);
        mPresenter.checkAdminPermission(forumId);
    }

    void showTopicClick() {
        hidePanels();
    }

    void showContentClick() {
        hidePanels();
    }

    /**
     * The emoji and picture panels take turns: opening one hides the keyboard and the other panel.
     */
    void showEmjo() {
        hide_keyboard_from(getContext(), relKeybroad);
        imgContainer.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
    }

    void showImg() {
        hide_keyboard_from(getContext(), relKeybroad);
        container.setVisibility(View.GONE);
        imgContainer.setVisibility(View.VISIBLE);
    }

    void showAnonymous() {
        isAnonymous = !isAnonymous;
        anonymous.setImageResource(isAnonymous ? R.drawable.forum_post_anonymous : R.drawable.forum_post_cancel_anonymous);
    }

    void showTopSelect() {
        isTop = !isTop;
        topSelect.setImageResource(isTop ? R.drawable.ic_checkbox_selected : R.drawable.ic_checkbox_normal);
    }

    void showColorDialog() {
        // The popup's position indexes this array, so each entry must be a colour string that
        // Color.parseColor accepts, such as #RRGGBB.
        String[] colors = getResources().getStringArray(R.array.forum_topic_color_array);
        new MyForumColorSelectPopWindow(getContext(), position -> {
            color = colors[position];
            editTextTopic.setTextColor(Color.parseColor(color));
            topicColorItem.setTextColor(Color.parseColor(color));
        }).showColorWindow(topicColorItem, 48);
    }

    private void hidePanels() {
        container.setVisibility(View.GONE);
        imgContainer.setVisibility(View.GONE);
    }

    /** Checks topic and content, then sends the post. */
    public void submit() {
        // Both texts are trimmed, so text made only of spaces counts as empty and stops the submit
        // with a hint toast.
        String topic = editTextTopic.getText().toString().trim();
        String content = editTextContent.getText().toString().trim();
        if (TextUtils.isEmpty(topic)) {
            ToastUtil.showShortToast(R.string.forum_post_topic_tips);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShortToast(R.string.forum_post_content_tips);
            return;
        }
        // Content is HTML-escaped before wrapping. For example, content a<b with one picture
        // becomes <p>a&lt;b</p><img src="url" data-aid="aid">.
        StringBuilder html = new StringBuilder("<p>").append(TextUtils.htmlEncode(content)).append("</p>");
        for (ImageInfo picture : pictures) {
            html.append("<img src=\"").append(picture.getImgUrl()).append("\" data-aid=\"")
                    .append(picture.getAid()).append("\">");
        }
        Map<String, Object> params = new HashMap<>();
        params.put("subject", topic);
        params.put("forumId", forumId);
        try {
            // The whole html string is URL-encoded as UTF-8; every Java platform must support
            // UTF-8, so the catch is not expected to run.
            params.put("html", URLEncoder.encode(html.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        // Flags go to the server as 1 or 0, not as booleans.
        params.put("isAnonymous", isAnonymous ? 1 : 0);
        // Only admins' posts carry the color and isTop keys.
        if (isAdmin) {
            params.put("color", color);
            params.put("isTop", isTop ? 1 : 0);
        }
        mPresenter.submitEditContent(params);
    }

    @Override
    public void appendMediaFile(ImageInfo info) {
        // Wraps the single picture so that both upload paths share the list version.
        appendMediaFile(Collections.singletonList(info));
    }

    @Override
    public void appendMediaFile(List<ImageInfo> infos) {
        List<String> urls = new ArrayList<>();
        for (ImageInfo info : infos) {
            urls.add(info.getImgUrl());
        }
        // The list, the thumbnail layout and the badge are updated together so that all three show
        // the same pictures.
        pictures.addAll(infos);
        populateImgLayout.addImages(urls);
        imgNum.setNumber(pictures.size());
    }

    @Override
    public void showHasAdminPermission(boolean isAdmin) {
        this.isAdmin = isAdmin;
        topicColorItem.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
        topColorContainer.setVisibility(isAdmin ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPostSuccess() {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    protected int getMaxCount() {
        // Room left for the picker: after 4 uploads it offers 6 - 4 = 2 more, and at 6 it offers
        // none.
        return MAX_PHOTOS - pictures.size();
    }

    @Override
    protected void chooseGalleryPhoto(ArrayList<String> photos) {
        // Gallery picks are uploaded as one batch and return through appendMediaFile(List); a
        // camera photo returns through appendMediaFile(ImageInfo).
        mPresenter.uploadPictures(photos);
    }

    @Override
    protected void takePhoto(String photo) {
        mPresenter.uploadSinglePic(photo);
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        // Appends the emoji's code at the end of the content, not at the cursor.
        editTextContent.getText().append(emoji.getContent());
    }

    @Override
    public void onEmojiDelete() {
        EmojiUtil.deleteLast(editTextContent);
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before the view is torn down stops upload or post callbacks from reaching
        // views that are gone.
        mPresenter.unSubscribe();
        super.onDestroyView();
    }
}
