package com.evmetro.znj.community.forum.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.evmetro.znj.R;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's emoji set, and showing a text with its emoji codes drawn as pictures.
 */
public class EmojiUtil {

    static final List<Emoji> EMOJIS = Arrays.asList(
            new Emoji("[smile]", R.drawable.emoji_smile),
            new Emoji("[cry]", R.drawable.emoji_cry),
            new Emoji("[laugh]", R.drawable.emoji_laugh),
            new Emoji("[angry]", R.drawable.emoji_angry),
            new Emoji("[shy]", R.drawable.emoji_shy),
            new Emoji("[surprise]", R.drawable.emoji_surprise),
            new Emoji("[sad]", R.drawable.emoji_sad),
            new Emoji("[love]", R.drawable.emoji_love));

    private static final Pattern CODE = Pattern.compile("\\[[a-z]+\\]");

    /**
     * Sets text into textView with each known emoji code shown as its picture, as high as the
     * text. Unknown codes stay as they are. The IOException is part of the signature its callers
     * handle; nothing here reads a stream.
     */
    public static void handlerEmojiText(TextView textView, String text, Context context) throws IOException {
        setEmojiText(textView, text, context);
    }

    /** handlerEmojiText with the text view's own context, for callers that handle no exception. */
    public static void showEmojiText(TextView textView, String text) {
        setEmojiText(textView, text, textView.getContext());
    }

    /** Removes the last emoji code of the input, or else its last character. */
    public static void deleteLast(EditText editText) {
        String text = editText.getText().toString();
        if (text.isEmpty()) {
            return;
        }
        int start = text.endsWith("]") && text.lastIndexOf('[') >= 0 ? text.lastIndexOf('[') : text.length() - 1;
        editText.getText().delete(start, text.length());
    }

    private static void setEmojiText(TextView textView, String text, Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int size = (int) textView.getTextSize();
        Matcher matcher = CODE.matcher(text);
        while (matcher.find()) {
            Emoji emoji = find(matcher.group());
            if (emoji != null) {
                Drawable drawable = ContextCompat.getDrawable(context, emoji.getImageUri());
                drawable.setBounds(0, 0, size, size);
                builder.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(builder);
    }

    private static Emoji find(String code) {
        for (Emoji emoji : EMOJIS) {
            if (emoji.getContent().equals(code)) {
                return emoji;
            }
        }
        return null;
    }
}
