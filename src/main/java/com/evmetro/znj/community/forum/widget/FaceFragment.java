/*
 * Shows the emoji panel as a five-column grid: one cell for each entry of EmojiUtil.EMOJIS, in
 * list order, then one last cell for delete. The adapter and the click handler map positions the
 * same way, so the position equal to the list size is the delete key. addTo finds or adds the
 * panel and then sets its listener. The listener lives only in a field and is not saved in the
 * fragment's state, so addTo sets it again when the panel is taken back.
 */
package com.evmetro.znj.community.forum.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.evmetro.znj.R;

/**
 * The emoji panel: a grid of the emojis and, last, a delete key. A tap is reported to the
 * listener.
 */
public class FaceFragment extends Fragment {

    /** Told of a picked emoji or of the delete key. */
    public interface OnEmojiClickListener {
        void onEmojiDelete();

        void onEmojiClick(Emoji emoji);
    }

    private static final int COLUMNS = 5;

    /**
     * Null until setListener runs; taps are ignored while it is null.
     */
    private OnEmojiClickListener listener;

    public static FaceFragment instance() {
        return new FaceFragment();
    }

    public void setListener(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    /**
     * Puts the panel in the container, telling listener of its taps. A panel the manager already
     * holds there (its view or screen made again) is taken back, so no second one is added.
     */
    public static void addTo(FragmentManager manager, int containerId, OnEmojiClickListener listener) {
        // Looks up whatever fragment sits in the container; the cast expects it to be a
        // FaceFragment.
        FaceFragment panel = (FaceFragment) manager.findFragmentById(containerId);
        if (panel == null) {
            panel = instance();
            // commit does not attach the fragment at once, but the listener is set on the instance
            // itself, so it does not wait for that.
            manager.beginTransaction().add(containerId, panel).commit();
        }
        panel.setListener(listener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GridView grid = new GridView(getContext());
        grid.setNumColumns(COLUMNS);
        grid.setAdapter(new FaceAdapter());
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (listener == null) {
                return;
            }
            // With the 8 emojis of the list, positions 0 to 7 pick an emoji and position 8 is the
            // delete cell.
            if (position == EmojiUtil.EMOJIS.size()) {
                listener.onEmojiDelete();
            } else {
                listener.onEmojiClick(EmojiUtil.EMOJIS.get(position));
            }
        });
        return grid;
    }

    private static class FaceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One cell more than the emojis, for the delete key.
            return EmojiUtil.EMOJIS.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position < EmojiUtil.EMOJIS.size() ? EmojiUtil.EMOJIS.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = (ImageView) convertView;
            if (view == null) {
                view = new ImageView(parent.getContext());
                // 40 dp turned into pixels; at density 3, for example, a cell is 120 pixels high.
                int height = (int) (40 * parent.getResources().getDisplayMetrics().density);
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
                view.setScaleType(ImageView.ScaleType.CENTER);
            }
            Emoji emoji = (Emoji) getItem(position);
            // getItem gives null only for the last cell, which shows the delete picture.
            view.setImageResource(emoji != null ? emoji.getImageUri() : R.drawable.face_delete);
            return view;
        }
    }
}
