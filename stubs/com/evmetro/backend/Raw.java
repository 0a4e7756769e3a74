// Stand-in for the app's server (not to be had): a non-JSON answer (HTML page, served file bytes).
package com.evmetro.backend;

import java.nio.charset.StandardCharsets;

/** A body sent as is, with its own content type and HTTP status. */
public final class Raw {
    public final int status;
    public final String contentType;
    public final byte[] body;

    public Raw(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** e.g. {@code Raw.of("audio/mpeg", bytes)}, {@code Raw.of("image/png", bytes)}. */
    public static Raw of(String contentType, byte[] body) {
        return new Raw(200, contentType, body);
    }

    public static Raw html(String html) {
        return of("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
