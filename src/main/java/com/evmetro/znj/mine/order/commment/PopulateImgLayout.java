package com.evmetro.znj.mine.order.commment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evmetro.znj.R;
import com.evmetro.znj.util.DialogUtil;

/**
 * The picture panel of an input: an add tile that asks whether to take a photo or choose one
 * from the album, and hands the choice to the select-picture listener.
 */
public class PopulateImgLayout extends LinearLayout {

    private DialogUtil.OnSelectPicListener selectPicListener;
    private InputContentChangeListener inputListener;

    public PopulateImgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView addView = new ImageView(context);
        addView.setImageResource(R.drawable.populate_img_add);
        addView.setOnClickListener(v -> DialogUtil.showSelectPicDialog(getContext(), selectPicListener));
        addView(addView);
    }

    public void setSelectPicListener(DialogUtil.OnSelectPicListener listener) {
        selectPicListener = listener;
    }

    /** Keeps the owner's listener for changes of the panel's content. */
    public void setInputListener(InputContentChangeListener listener) {
        inputListener = listener;
    }
}
