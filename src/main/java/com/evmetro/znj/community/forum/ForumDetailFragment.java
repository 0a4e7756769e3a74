/*
 * Shows one forum post with its reply list and a reply bar. onViewCreated sets up the list, the
 * pull listeners, the emoji panel and the picture strip, then asks ForumPresenter for the post and
 * the first page of replies. The presenter answers through showPost, showReplies, showReplySuccess
 * and hideLoading. Replies sent from here are appended at once and tracked in mSentReplies until a
 * later page arrives. The add, image and emoji panels share one mask, and hidePanels hides them
 * together.
 */
package com.evmetro.znj.community.forum;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.lib.widget.textview.TextImageView;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.adapter.ForumReplyAdapter;
import com.evmetro.znj.community.forum.model.ForumPost;
import com.evmetro.znj.community.forum.model.ForumReply;
import com.evmetro.znj.community.forum.presenter.ForumPresenter;
import com.evmetro.znj.community.forum.widget.Emoji;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.FaceFragment;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.widget.BadgeView;
import com.evmetro.znj.mine.order.commment.InputContentChangeListener;
import com.evmetro.znj.mine.order.commment.PopulateImgLayout;
import com.evmetro.znj.photo.choose.ChoosePhotoFragment;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A forum post with its replies (pull down to refresh, pull up for more), the goods it discusses,
 * and the reply bar: text with an emoji panel, up to MAX_PHOTOS pictures and the anonymous switch.
 */
public class ForumDetailFragment extends ChoosePhotoFragment<Object> implements ForumPresenter.DetailView,
        InputContentChangeListener, FaceFragment.OnEmojiClickListener {

    /**
     * Caps the picture strip; getMaxCount uses it to tell the photo chooser how many more pictures
     * fit.
     */
    private static final int MAX_PHOTOS = 3;

    LinearLayout relKeybroad;
    PullToRefreshRecyclerView refreshView;
    EditText etReply;
    BadgeView imgNum;
    LinearLayout addContainer;
    AwesomeTextView btnSend;
    LinearLayout imgBtn;
    LinearLayout anonyBtn;
    ImageView anonyIcon;
    TextView anonyTv;
    PopulateImgLayout populateImgLayout;
    FrameLayout imgContainer;
    FrameLayout emojiContainer;
    View replyMask;
    View goodsInfoBox;
    SimpleDraweeView goodsThumbnail;
    TextImageView goodsName;
    TextImageView intoGoodsDetail;

    private ForumPresenter mPresenter;
    private ForumReplyAdapter mAdapter;
    private int postId;
    private int goodsId;
    /**
     * The last reply page shown. A pull up asks for page + 1, so after page 2 it requests page 3.
     */
    private int page = 1;
    /**
     * 0 or 1, sent with the reply and flipped by anonyOnClick.
     */
    private int anonymous = 0;
    /** Replies sent from here and shown at the end until a later page brings them in their place. */
    private final List<ForumReply> mSentReplies = new ArrayList<>();

    public static ForumDetailFragment newInstance(int postId) {
        ForumDetailFragment fragment = new ForumDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ForumDetailActivity.KEY_POST_ID, postId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_forum_detail;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The id comes from the arguments set by newInstance.
        postId = getArguments().getInt(ForumDetailActivity.KEY_POST_ID);
        mPresenter = new ForumPresenter(this);
        RecyclerView recyclerView = refreshView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ForumReplyAdapter();
        recyclerView.setAdapter(mAdapter);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> view) {
                // A pull down reloads the post and starts the replies again from page 1.
                mPresenter.fetchPost(postId);
                mPresenter.fetchReplies(postId, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> view) {
                mPresenter.fetchReplies(postId, page + 1);
            }
        });
        // The emoji panel lives in fl_container and reports its clicks to this fragment.
        FaceFragment.addTo(getChildFragmentManager(), R.id.fl_container, this);
        populateImgLayout.setSelectPicListener(listener);
        populateImgLayout.setInputListener(this);
        populateImgLayout.setMaxCount(MAX_PHOTOS);
        mPresenter.fetchPost(postId);
        mPresenter.fetchReplies(postId, 1);
    }

    @Override
    public void showPost(ForumPost post) {
        mAdapter.setHeader(post);
        goodsId = post.getGoodsId();
        // A goodsId of 0 or less means the post discusses no goods, and the goods box is hidden.
        goodsInfoBox.setVisibility(goodsId > 0 ? View.VISIBLE : View.GONE);
        goodsThumbnail.setImageURI(post.getGoodsThumbnail());
        goodsName.setText(post.getGoodsName());
    }

    @Override
    public void showReplies(List<ForumReply> replies, int page) {
        // The page is stored even when it brings no replies, so after an empty page 3 the next
        // pull up asks for page 4.
        this.page = page;
        if (page == 1) {
            mAdapter.addAll(replies);
        } else {
            if (!replies.isEmpty()) {
                // Once more replies arrive, the locally appended copies are removed (matched by
                // equals()) before the page is appended. This keeps a sent reply from being listed
                // twice when the server page contains it.
                mAdapter.getAll().removeAll(mSentReplies);
            }
            mAdapter.appendAll(replies);
        }
    }

    @Override
    public void hideLoading() {
        refreshView.onRefreshComplete();
    }

    @Override
    public void showReplySuccess(ForumReply reply) {
        etReply.setText("");
        populateImgLayout.clear();
        hidePanels();
        // Kept in mSentReplies so a later page can remove this local copy; the list then scrolls
        // to the new last row.
        mSentReplies.add(reply);
        mAdapter.appendAll(Collections.singletonList(reply));
        refreshView.getRefreshableView().scrollToPosition(mAdapter.getItemCount() - 1);
    }

    void clickEt() {
        hidePanels();
        show_keyboard_from(getActivity(), etReply);
    }

    /** The mask over the list: closes the panels and the keyboard. */
    void keybroadOnClick() {
        hidePanels();
        hide_keyboard_from(getContext(), relKeybroad);
    }

    void addOnClick() {
        // Read before hidePanels, which hides addContainer, so the button toggles the panel: it
        // opens when the panel is hidden and closes when it is shown.
        boolean show = addContainer.getVisibility() != View.VISIBLE;
        hidePanels();
        addContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        replyMask.setVisibility(show ? View.VISIBLE : View.GONE);
        hide_keyboard_from(getContext(), relKeybroad);
    }

    void emojiOnClick() {
        hidePanels();
        emojiContainer.setVisibility(View.VISIBLE);
        replyMask.setVisibility(View.VISIBLE);
        hide_keyboard_from(getContext(), relKeybroad);
    }

    void imgOnClick() {
        // Swaps the add panel for the image panel and leaves the mask shown.
        addContainer.setVisibility(View.GONE);
        imgContainer.setVisibility(View.VISIBLE);
    }

    void anonyOnClick() {
        // 1 - anonymous flips 0 to 1 and 1 to 0; the icon and label follow the new value.
        anonymous = 1 - anonymous;
        anonyIcon.setImageResource(anonymous == 1 ? R.drawable.forum_post_anonymous : R.drawable.forum_post_cancel_anonymous);
        anonyTv.setText(anonymous == 1 ? R.string.forum_reply_cancel_anonymous : R.string.forum_reply_anonymous);
    }

    void intoGoodsDetail() {
        Bundle bundle = new Bundle();
        // The goods id is passed as a string; for example, 42 becomes "42".
        bundle.putString("intent_key_goods_id", String.valueOf(goodsId));
        NavigationUtil.toProductDetail(getContext(), bundle);
    }

    /** Sends the text and pictures; with neither, only the hint shows. */
    void sendMsg() {
        // A logged-out user is sent to log in, and nothing is sent.
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(getContext());
            return;
        }
        String content = etReply.getText().toString().trim();
        ArrayList<String> photos = populateImgLayout.getImages();
        // Text made only of whitespace counts as empty after the trim.
        if (content.isEmpty() && photos.isEmpty()) {
            ToastUtil.showShortToast(R.string.forum_reply_empty_tips);
            return;
        }
        mPresenter.reply(postId, content, photos, anonymous);
    }

    private void hidePanels() {
        addContainer.setVisibility(View.GONE);
        imgContainer.setVisibility(View.GONE);
        emojiContainer.setVisibility(View.GONE);
        replyMask.setVisibility(View.GONE);
    }

    @Override
    public void onChange(boolean hasInput) {
        // The badge shows the picture count, whatever hasInput says.
        imgNum.setNumber(populateImgLayout.getImages().size());
    }

    @Override
    protected int getMaxCount() {
        // The room left in the strip: with 1 picture chosen, the chooser may add 3 - 1 = 2.
        return MAX_PHOTOS - populateImgLayout.getImages().size();
    }

    @Override
    protected void chooseGalleryPhoto(ArrayList<String> photos) {
        populateImgLayout.addImages(photos);
    }

    @Override
    protected void takePhoto(String photo) {
        populateImgLayout.addImages(Collections.singletonList(photo));
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        // The emoji is appended at the end of the text, not at the cursor, and the cursor then
        // moves to the end.
        EmojiUtil.showEmojiText(etReply, etReply.getText().toString() + emoji.getContent());
        etReply.setSelection(etReply.getText().length());
    }

    @Override
    public void onEmojiDelete() {
        EmojiUtil.deleteLast(etReply);
    }

    @Override
    public void onDestroyView() {
        // Stops the presenter's requests before the views are unbound, so no answer reaches a
        // released view.
        mPresenter.unSubscribe();
        super.onDestroyView();
    }
}
