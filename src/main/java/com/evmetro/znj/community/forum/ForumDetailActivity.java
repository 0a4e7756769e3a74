/*
 * Shows a forum post screen: sets the toolbar title and places ForumDetailFragment, for the
 * intent's post id, into the container.
 */
package com.evmetro.znj.community.forum;

import android.os.Bundle;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * Hosts ForumDetailFragment for the post whose id is the intent's KEY_POST_ID.
 */
public class ForumDetailActivity extends BaseActivity {

    public static final String KEY_POST_ID = "intent_key_post_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.forum_detail_title);
        // After recreation the fragment manager restores the fragment, so it is added only on
        // first creation to avoid a second copy. Without the extra, the post id is 0.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.forum_detail_container,
                            ForumDetailFragment.newInstance(getIntent().getIntExtra(KEY_POST_ID, 0)))
                    .commit();
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_forum_detail);
    }
}
