/*
 * Shows every discussion about one goods item: a header with the goods image and name, and below
 * it a ForumHotFragment created for the goods id. The goods and forum values come from intent
 * extras and are read again when a new intent arrives. When a logged-in user taps the toolbar's
 * right icon, they are forwarded to the post screen; a user who is not logged in is sent to login
 * instead.
 */
package com.evmetro.znj.community.forum;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.community.hot.ForumHotFragment;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.util.NavigationUtil;

public class GoodsAllDiscussActivity extends BaseActivity {

  @BindView(R.id.toolbar)
  ToolbarActionbar toolBar;
  @BindView(R.id.iv_goods_name)
  TextView goodsNameTv;
  @BindView(R.id.iv_goods_img)
  SimpleDraweeView goodsImgIv;
  /**
   * The forum post id and name are not shown here; they are only forwarded in the bundle built by
   * postNewForum.
   */
  String forumPostId;
  String forumPostName;
  private String goodsId;
  private String goodsImg;
  private String goodsName;
  private ForumHotFragment baseFragment;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getBundle(getIntent());
    initView();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // When the activity is reused, the extras are read again, the header shows the new goods and
    // the existing fragment refetches for it instead of being recreated.
    if (intent != null) {
      getBundle(intent);
      goodsImgIv.setImageURI(goodsImg);
      goodsNameTv.setText(goodsName);
    }
    if (baseFragment != null){
      baseFragment.getArguments().putString("intent_key_goods_id", goodsId);
      baseFragment.fetchData();
    }
  }

  /**
   * Overwrites all five fields each time; an extra missing from the intent sets its field to null.
   */
  private void getBundle(Intent intent) {
    goodsId = intent.getStringExtra("intent_key_goods_id");
    goodsImg = intent.getStringExtra("intent_key_goods_img");
    goodsName = intent.getStringExtra("intent_key_goods_name");
    forumPostId = intent.getStringExtra("forum_post_id");
    forumPostName = intent.getStringExtra("key_forum_name");
  }

  private void initView() {
    toolBar.setTitle(R.string.forum_goods_alldiscuss);
    goodsImgIv.setImageURI(goodsImg);
    goodsNameTv.setText(goodsName);
    FragmentManager fragmentManager = getSupportFragmentManager();
    // Made again with its saved state, the activity gets its fragment back and adds no other.
    baseFragment = (ForumHotFragment) fragmentManager.findFragmentById(R.id.fragment_container_alldiscuss);
    if (baseFragment == null) {
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      baseFragment = ForumHotFragment
          .newInstance(goodsId);
      transaction.add(R.id.fragment_container_alldiscuss, baseFragment);
      transaction.commit();
    }
    // Marked visible whether it was newly added or found again.
    baseFragment.setUserVisibleHint(true);
  }

  @OnClick(R.id.toolbar_iv_right)
  void postNewForum() {
    Bundle bundle = null;
    // The bundle is built only for a logged-in user; otherwise the login screen opens and nothing
    // is posted.
    if (LoginManager.checkLoginState()) {
      bundle = new Bundle();
      bundle.putString("forum_post_id",forumPostId);
      bundle.putString("key_forum_name",forumPostName);
      // TYPE_GOODS, together with the goods id, image and name, ties the new post to this goods
      // item.
      bundle.putInt("intent_key_post_forum_type", PostNewForumActivity.TYPE_GOODS);
      bundle.putString("intent_key_goods_id", goodsId);
      bundle.putString("intent_key_goods_img", goodsImg);
      bundle.putString("intent_key_goods_name", goodsName);
      NavigationUtil.toPostNewForum(mContext, bundle);
    } else {
      NavigationUtil.toLogin(this);
    }
  }
  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_goods_all_discuss);
  }

  @Override
  public void setPresenter(Object presenter) {

  }
}
