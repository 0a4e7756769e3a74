package com.evmetro.znj.util;

import android.content.Context;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.util.ArrayList;

/**
 * Prepares articles' HTML for the web view: pictures fit the screen's width and open the album
 * preview through the page's "JS" interface when tapped.
 */
public class WebUtil {

    /**
     * The body HTML with each picture fitted and made tappable (lookPhoto(i)); the pictures'
     * addresses replace the contents of imgList, in page order.
     */
    public static String formatHtmlData(Context context, String html, ArrayList<String> imgList) {
        Document document = Jsoup.parseBodyFragment(html == null ? "" : html);
        imgList.clear();
        Elements imgs = document.body().getElementsByTag("img");
        for (int i = 0; i < imgs.size(); i++) {
            Element img = imgs.get(i);
            imgList.add(img.attr("src"));
            img.attr("style", "max-width:100%;height:auto;");
            img.attr("onClick", "lookPhoto(" + i + ")");
        }
        return document.body().html();
    }

    /**
     * The shown part of a ChinaSo page: its title and its element of class "content" (the whole
     * body when it has none).
     */
    public static String getChinaSoHtml(Context context, String html) {
        Document document = Jsoup.parse(html);
        Elements content = document.getElementsByClass("content");
        String body = content.isEmpty() ? document.body().html() : content.get(0).outerHtml();
        return "<h3>" + document.title() + "</h3>" + body;
    }

    /**
     * A whole page around the body, as wide as the screen, whose lookPhoto(i) calls the "JS"
     * interface.
     */
    public static String initHtmlByJs(String body) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<script>function lookPhoto(i){JS.lookPhoto(i);}</script></head><body>"
                + body + "</body></html>";
    }
}
