package com.evmetro.znj.mine.order.commment;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evmetro.znj.R;
import com.evmetro.znj.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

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

    private final ArrayList<String> images = new ArrayList<>();
    private int maxCount = Integer.MAX_VALUE;

    /**
     * The add tile hides once the panel holds this many pictures, so no photo is taken past it;
     * the owner's getMaxCount keeps an album pick within it.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /** Shows the pictures at the paths before the add tile. */
    public void addImages(List<String> paths) {
        for (String path : paths) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageURI(Uri.parse(path));
            addView(imageView, images.size());
            images.add(path);
        }
        showChange();
    }

    /** The paths of the pictures shown, in order. */
    public ArrayList<String> getImages() {
        return images;
    }

    /** Removes the pictures. */
    public void clear() {
        removeViews(0, images.size());
        images.clear();
        showChange();
    }

    private void showChange() {
        getChildAt(getChildCount() - 1).setVisibility(images.size() < maxCount ? VISIBLE : GONE);
        if (inputListener != null) {
            inputListener.onChange(!images.isEmpty());
        }
    }
}
