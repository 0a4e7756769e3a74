package com.evmetro.znj.util;

/**
 * Addresses of pages on the app's own server, built from its base url
 * (RetrofitManager.getBaseUrl()) when each nested class is first used: a base url changed after
 * that is not seen, so the server address must stay the same for the whole run.
 */
public class Constants {

    /**
     * Agreement pages, opened by the web page screen.
     */
    public static class Agreement {
        public static final String REFUND_AGREEMENT = RetrofitManager.getBaseUrl() + "agreement/refund.html";
    }

    public static class Url {
        /**
         * An emoji's picture; %s is the emoji's resource name.
         */
        public static final String EMOJI_URL = RetrofitManager.getBaseUrl() + "static/emoji/%s.png";
    }
}
