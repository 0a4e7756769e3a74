/*
 * Shows one program's name, description and logo in a page whose status bar is made transparent.
 * Callers open it through actionStart, which packs a GbDetailItem into the intent. parserIntent
 * reads the item back into a static field that onCreate then uses. onCreate reads that field and
 * the bound views only after super.onCreate, so both must be ready by then.
 */
package com.evmetro.znj.radio.bcastlive.infomation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.radio.bcastlive.bean.GbDetailItem;

public class PostInfoActivity extends BaseActivity {
    @BindView(R.id.item_fm_image)
    SimpleDraweeView mItemFmImage;
    @BindView(R.id.tv_info_title)
    TextView mTvInfoTitle;
    @BindView(R.id.tv_info_des)
    TextView mTvInfoDes;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    /**
     * Static, so every instance of this page shares one item; whichever instance parses its intent
     * last sets it.
     */
    private static GbDetailItem sGbDetailItem;
    /**
     * The same key is used to write the extra in actionStart and to read it in parserIntent.
     */
    private static final String KEY_ITEM = "intent_key_program";

    /**
     * The item travels in the intent's extras, so the page finds it again when the system makes
     * it anew in another process.
     */
    public static void actionStart(Activity activity, GbDetailItem gbDetailItem) {
        Intent intent = new Intent(activity, PostInfoActivity.class);
        intent.putExtra(KEY_ITEM, gbDetailItem);
        activity.startActivity(intent);
    }

    @Override
    protected void parserIntent() {
        // The cast requires the extra to be a GbDetailItem; if the extra is absent the result is
        // null.
        sGbDetailItem = (GbDetailItem) getIntent().getSerializableExtra(KEY_ITEM);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_post_info);
    }

    @OnClick(R.id.iv_close)
    public void onViewFinishClick() {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {  //设置状态栏透明
            // These flags let the content draw beneath the status bar, and LAYOUT_STABLE keeps the
            // reported insets the same when system bars change.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // The intent must carry the item, or these calls throw NullPointerException on the null
        // field.
        mTvInfoTitle.setText(sGbDetailItem.getName());
        mTvInfoDes.setText(sGbDetailItem.getDescription());
        mItemFmImage.setImageURI(sGbDetailItem.getProgramLogo());

    }

    /**
     * Ignores the presenter, since this page fills its views from the item directly.
     */
    @Override
    public void setPresenter(Object presenter) {

    }
}
