// Stand-in for the app's server (not to be had): the JSON envelope every api answer is wrapped in.
package com.evmetro.backend;

/** {"code": int, "message": String, "data": any-or-null, "serverTime": long millis}; code 0 = success. */
public final class Envelope {
    public final int code;
    public final String message;
    public final Object data;
    public final long serverTime = System.currentTimeMillis();

    public Envelope(int code, String message, Object data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static Envelope ok(Object data) {
        return new Envelope(0, "success", data);
    }

    public static Envelope fail(int code, String message) {
        return new Envelope(code, message, null);
    }
}
