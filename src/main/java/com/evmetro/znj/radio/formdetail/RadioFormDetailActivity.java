/*
 * Opens a radio post's detail. actionStart puts the post id into the Intent under the fragment's
 * own key, and onCreate passes the Intent's extras whole to RadioFormDetailFragment.newInstance.
 */
package com.evmetro.znj.radio.formdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

/**
 * Hosts RadioFormDetailFragment for the post id of the intent ("key_post_id").
 */
public class RadioFormDetailActivity extends BaseActivity {

    public static void actionStart(Context context, int postId) {
        Intent intent = new Intent(context, RadioFormDetailActivity.class);
        // The key is the fragment's constant, so the fragment reads the id back from the extras it
        // is given.
        intent.putExtra(RadioFormDetailFragment.KEY_POST_ID, postId);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_radio_form_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the FragmentManager restores the fragment, so it is added only on the
        // first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.radio_form_detail_container, RadioFormDetailFragment.newInstance(getIntent().getExtras()))
                    .commit();
        }
    }
}
