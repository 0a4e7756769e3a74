package com.evmetro.znj.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * The place of an ad banner inside a screen's layout.
 */
public class CommonAdView extends FrameLayout {

    public CommonAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Asks the ad service for the ads of the place (module and code; id may be null) and shows
     * the first one's picture; nothing is shown when there is none or it fails.
     */
    public void sendAdRequest(String module, String code, String id) {
        RetrofitManager.getInstance().getApiService().getToolbarAdList(module, code, id)
                .map(RxUtil.<List<AdInfo>>transformerJson())
                .compose(RxUtil.<List<AdInfo>>transformerRetryWhen())
                .subscribe(ads -> {
                    if (!ListUtils.isEmpty(ads)) {
                        SimpleDraweeView adImage = new SimpleDraweeView(getContext());
                        adImage.setImageURI(ads.get(0).getImgUrl());
                        adImage.setContentDescription(ads.get(0).getTitle());
                        addView(adImage, LayoutParams.MATCH_PARENT,
                                getResources().getDimensionPixelSize(R.dimen.toolbar_ad_height));
                    }
                }, e -> {
                });
    }
}
