package com.evmetro.lib.http.exception;

/**
 * An error answer of the server (or of the app's own rules): its code, its message and, for some
 * codes, the data that came with it (e.g. a url).
 */
public class ApiException extends RuntimeException {
    /** Network failure, before any answer. */
    public static final int NETWORK_ERROR = 1000;
    /** An answer that could not be read. */
    public static final int PARSE_ERROR = 1001;
    public static final int UNKNOWN = 1002;
    // Codes by which the server asks the user to do something first.
    public static final int NEED_SIGN_IN = 20001;
    public static final int NEED_LABEL = 20002;
    public static final int NEED_REAL_NAME_AUTH = 20003;
    public static final int PAY_PASSWORD_ERROR = 20004;
    public static final int NEED_UPGRADE_MEDAL = 20005;
    public static final int NEED_SET_PAY_PASSWORD = 20006;
    public static final int BALANCE_NOT_ENOUGH = 20007;

    private final int code;
    private final Object data;

    public ApiException(int code, String message, Object data) {
        super(message);
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
