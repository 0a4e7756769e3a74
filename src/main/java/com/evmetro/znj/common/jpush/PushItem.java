package com.evmetro.znj.common.jpush;

import com.evmetro.znj.advert.model.AdInfo;

/**
 * What a push points at: an ad's title, picture and page.
 */
public class PushItem {
    private String title;
    private String imgUrl;
    private String linkUrl;

    public AdInfo toAdBean() {
        return new AdInfo(title, imgUrl, linkUrl);
    }
}
