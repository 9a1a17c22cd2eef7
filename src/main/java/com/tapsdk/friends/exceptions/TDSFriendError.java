package com.tapsdk.friends.exceptions;

/**
 * A failed list query: the server's code and message, an HTTP failure's code, or INVALID_PARAM.
 */
public class TDSFriendError {
    public static final int INVALID_PARAM = 40001;

    private final int code;
    private final String message;

    private TDSFriendError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static TDSFriendError invalidParam(String message) {
        return new TDSFriendError(INVALID_PARAM, message);
    }

    public static TDSFriendError createError(int code, String message) {
        return new TDSFriendError(code, message);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
