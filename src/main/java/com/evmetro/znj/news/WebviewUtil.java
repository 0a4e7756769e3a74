package com.evmetro.znj.news;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.evmetro.znj.util.NavigationUtil;

import java.util.ArrayList;

/**
 * The article page's "JS" interface: a tapped picture opens the page's pictures in the album
 * preview, on the tapped one.
 */
public class WebviewUtil {

    private final Context mContext;
    private ArrayList<String> mImgStrList = new ArrayList<>();

    public WebviewUtil(Context context) {
        mContext = context;
    }

    public void setImgStrList(ArrayList<String> imgStrList) {
        mImgStrList = imgStrList;
    }

    @JavascriptInterface
    public void lookPhoto(int index) {
        NavigationUtil.toPreviewAlbum(mContext, new ArrayList<>(mImgStrList), index);
    }
}
