// Stand-in for the app's server (not to be had): an error a handler throws to answer fail(code, message).
package com.evmetro.backend;

/** Thrown by a handler; the server answers {@code fail(code, getMessage())} with HTTP 200. */
public class ApiException extends RuntimeException {
    private static final long serialVersionUID = 1L;
    public final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    /** The request has no (known) session token. */
    public static final class NotLoggedIn extends ApiException {
        private static final long serialVersionUID = 1L;

        public NotLoggedIn() {
            super(401, "请先登录");
        }
    }
}
