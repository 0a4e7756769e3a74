/*
 * Abstract base fragment for a comment input bar: a reply field, an add panel, an image panel and
 * an emoji panel, where handlerClick and keybroadClick set which panels show and hide or show the
 * soft keyboard. Editing, adding pictures and opening emoji each first check the login state and
 * open the login screen if it fails. Typed text, picked gallery photos and a camera photo all end
 * in sendComment, which does nothing here and is for subclasses to override. Emoji clicks append
 * to etReply and the delete key removes a whole bracketed emoji code, then displayTextView renders
 * the text again.
 */
package com.evmetro.znj.broadcast.vdetail;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.community.forum.widget.Emoji;
import com.evmetro.znj.community.forum.widget.EmojiUtil;
import com.evmetro.znj.community.forum.widget.FaceFragment;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.mine.order.commment.InputContentChangeListener;
import com.evmetro.znj.mine.order.commment.PopulateImgLayout;
import com.evmetro.znj.photo.choose.ChoosePhotoFragment;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class MessageFragment<T extends BasePresenter> extends ChoosePhotoFragment<T> implements InputContentChangeListener,
        FaceFragment.OnEmojiClickListener {

    @BindView(R.id.rel_keybroad)
    LinearLayout relKeybroad;
    @BindView(R.id.topic_et_reply)
    EditText etReply;
    @BindView(R.id.topic_add_ll)
    LinearLayout addContainer;
    @BindView(R.id.btn_img)
    LinearLayout imgBtn;
    @BindView(R.id.btn_anonymous)
    LinearLayout anonyBtn;
    @BindView(R.id.forum_img_anonymous)
    ImageView anonyIcon;
    @BindView(R.id.forum_text_anonymous)
    TextView anonyTv;
    @BindView(R.id.fl_container)
    FrameLayout emojiContainer;
    @BindView(R.id.community_populate_layout)
    PopulateImgLayout populateImgLayout;
    @BindView(R.id.img_container)
    FrameLayout imgContainer;
    @BindView(R.id.icon_forum_post_add)
    View mAddView;
    @BindView(R.id.empty_view)
    View mEmptyView;

    private int anonymous_flag = 0;   // 0:不匿名 1:匿名
    private int sendType = 0;

    @OnClick(R.id.btn_img)
    void imgOnClick() {
        // Type 3 shows only the image panel and hides the keyboard; it has no login check, unlike
        // the add and emoji buttons.
        handlerClick(3);
    }

    @OnClick(R.id.btn_anonymous)
    void anonyOnClick() {
        // Type 4 flips the anonymous state and shows the add panel, so the toggle stays visible
        // after it changes.
        handlerClick(4);
    }

    @OnClick(R.id.send_msg)
    void sendMsg() {
        // Text is trimmed, so input of only spaces arrives as an empty string; photos are always
        // null on this path.
        String sendMsg = etReply.getText().toString().trim();
        sendComment(sendMsg, null);
    }

    @OnClick(R.id.topic_et_reply)
    void keybroadOnClick() {
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(getContext());
            return;
        }
        keybroadClick();
    }

    @OnClick(R.id.icon_forum_post_add)
    void addOnClick() {
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(getContext());
            return;
        }
        // The dialog gets the same listener that bindListener gives populateImgLayout, so both
        // routes lead to the same photo callbacks.
        DialogUtil.showSelectPicDialog(getContext(), listener);
    }

    @OnClick(R.id.icon_forum_post_emjo)
    void emojiOnClick() {
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(getContext());
            return;
        }
        handlerClick(2);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        etReply.setHint(R.string.broadcast_video_comment_tip);
        etReply.setText("");
        // Focus is requested before the focus listener below is attached, so this call alone does
        // not run keybroadClick.
        etReply.requestFocus();
        mAddView.setBackgroundResource(R.drawable.forum_post_img);

        // The emoji picker goes into fl_container, which is emojiContainer in this fragment's
        // layout, as this fragment's child: a view made again gets it back.
        FaceFragment.addTo(getChildFragmentManager(), R.id.fl_container, this);

        // Any later gain of focus closes all three panels and shows the keyboard, the same as
        // tapping the field.
        etReply.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    keybroadClick();
                }
            }
        });

        // Fixes the thumbnail strip to the full width and a 120dp height.
        populateImgLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Util.getDimensionPixelSize(R.dimen.dp_120)));

        bindListener();

        // Tapping the empty area closes every panel and the keyboard; returning false leaves the
        // touch unconsumed so the event continues on.
        mEmptyView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                addContainer.setVisibility(View.GONE);
                imgContainer.setVisibility(View.GONE);
                emojiContainer.setVisibility(View.GONE);
                hide_keyboard_from(getContext(), relKeybroad);
                return false;
            }
        });
    }

    private void bindListener() {
        populateImgLayout.setSelectPicListener(listener);
        populateImgLayout.setInputListener(this);
    }

    /**
     * Called on a tap of the reply field or when it gains focus; the three panels are hidden first
     * so the keyboard is shown alone.
     */
    protected void keybroadClick() {
        addContainer.setVisibility(View.GONE);
        imgContainer.setVisibility(View.GONE);
        emojiContainer.setVisibility(View.GONE);
        show_keyboard_from(getActivity(), relKeybroad);
        sendType = 1;
    }

    /**
     * Type 1 shows the add panel, 2 the emoji panel, 3 the image panel, and 4 toggles anonymity;
     * every type, including an unknown one, ends by hiding the keyboard.
     */
    private void handlerClick(int type) {
        switch (type) {
            case 1:
                addContainer.setVisibility(View.VISIBLE);
                imgContainer.setVisibility(View.GONE);
                emojiContainer.setVisibility(View.GONE);
                break;
            case 2://显示表情
                addContainer.setVisibility(View.GONE);
                imgContainer.setVisibility(View.GONE);
                // The emoji panel turns visible 100 ms later, after the keyboard hide call at the
                // end of this method has been made; the Handler runs on the calling thread's
                // looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        emojiContainer.setVisibility(View.VISIBLE);
                    }
                }, 100);
                break;
            case 3://选择照片
                addContainer.setVisibility(View.GONE);
                imgContainer.setVisibility(View.VISIBLE);
                emojiContainer.setVisibility(View.GONE);
                break;
            case 4://切换匿名
                addContainer.setVisibility(View.VISIBLE);
                imgContainer.setVisibility(View.GONE);
                emojiContainer.setVisibility(View.GONE);
                // Flips 0 to 1 and 1 to 0, swapping icon and label; any other value leaves the
                // flag and views unchanged.
                if (anonymous_flag == 0) {
                    anonymous_flag = 1;
                    anonyIcon.setImageResource(R.drawable.forum_post_anonymous);
                    anonyTv.setText("取消匿名");
                } else if (anonymous_flag == 1) {
                    anonymous_flag = 0;
                    anonyIcon.setImageResource(R.drawable.forum_post_cancel_anonymous);
                    anonyTv.setText("匿名回复");
                }
                break;
        }
        hide_keyboard_from(getContext(), relKeybroad);
    }

    @Override
    public void onChange(boolean hasInput) {
        // 子类实现
    }

    @Override
    protected void chooseGalleryPhoto(ArrayList<String> photos) {
        // Null or empty picks send nothing; a non-empty pick is sent with empty text.
        if (!ListUtils.isEmpty(photos)) {
            sendComment("", photos);
        }
    }

    @Override
    protected void takePhoto(String photo) {
        // A camera result is wrapped in a one-element list so it takes the same sendComment path
        // as gallery photos.
        if (!StringUtils.isEmpty(photo)) {
            List<String> photos = new ArrayList<>();
            photos.add(photo);
            sendComment("", photos);
        }
    }

    @Override
    protected int getMaxCount() {
        // Caps how many photos one pick may return.
        return 6;
    }

    @Override
    public void onEmojiDelete() {
        String text = etReply.getText().toString();
        // An empty field returns at once, which also keeps the substring below from getting a
        // negative start.
        if (text.isEmpty()) {
            return;
        }
        // When the text ends in "]", everything from the last "[" to the end goes at once:
        // "hi[smile]" has "[" at 2, so delete(2, 9) leaves "hi".
        if ("]".equals(text.substring(text.length() - 1, text.length()))) {
            int index = text.lastIndexOf("[");
            // With "]" but no "[", it falls back to one ordinary delete key press.
            if (index == -1) {
                etReply.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                displayTextView();
                return;
            }
            etReply.getText().delete(index, text.length());
            displayTextView();
            return;
        }
        // Any other final character is removed by a simulated delete key press on the field.
        etReply.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        displayTextView();
    }

    @Override
    public void onEmojiClick(Emoji emoji) {
        if (emoji != null) {
            // The code is appended at the end of the text whatever the cursor position, and the
            // cursor is then moved to the end.
            etReply.getEditableText().append(emoji.getContent());
            etReply.setSelection(etReply.getText().length());
            Selection.setSelection(etReply.getText(), etReply.getText().length());
            etReply.requestFocus();
        }
        // Runs even when emoji is null, so the text is rendered again either way.
        displayTextView();
    }

    private void displayTextView() {
        try {
            // Renders the emoji codes in the field again and puts the cursor at the end; on
            // IOException the trace is printed and the text is left as it was.
            EmojiUtil.handlerEmojiText(etReply, etReply.getText().toString(), getActivity());
            etReply.setSelection(etReply.getText().length());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Gets either trimmed text with null photos or empty text with a non-empty photo list.
     */
    protected void sendComment(String sendMsg, List<String> photos) {
        // 子类实现
    }

}
