package com.evmetro.znj.community.forum;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.community.forum.post.EditorFragment;

/**
 * The new-post screen. For the post type TYPE_GOODS (a post about a goods) it shows the rich
 * editor, EditorFragment; for any other type the plain form, PostNewForumFragment. The publish
 * button submits the shown one.
 */
public class PostNewForumActivity extends BaseActivity {

    public static final int TYPE_GOODS = 3;

    private Fragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        String forumId = extras.getString("forum_post_id");
        String forumName = extras.getString("key_forum_name");
        // Made again with its saved state, the screen gets its form back and adds no other.
        mFragment = getSupportFragmentManager().findFragmentById(R.id.post_new_forum_container);
        if (mFragment == null) {
            if (extras.getInt("intent_key_post_forum_type") == TYPE_GOODS) {
                mFragment = EditorFragment.newInstance(forumId, forumName, extras.getString("intent_key_goods_id"));
            } else {
                mFragment = PostNewForumFragment.newInstance(forumId, forumName);
            }
            getSupportFragmentManager().beginTransaction().add(R.id.post_new_forum_container, mFragment).commit();
        }
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.forum_post_new_title);
        toolbar.setRightText(getString(R.string.forum_post_publish), R.color.font_color_E53A37_red, v -> {
            if (mFragment instanceof EditorFragment) {
                ((EditorFragment) mFragment).submitEditContent();
            } else {
                ((PostNewForumFragment) mFragment).submit();
            }
        });
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_post_new_forum);
    }
}
