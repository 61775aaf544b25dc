package com.yaming.httpclient;

/**
 * A failed request: the server's code (-1 for network or parse errors), the API name and the message.
 */
public class AbsHttpClientFail {
    private final int code;
    private final String tag;
    private final String message;

    public AbsHttpClientFail(int code, String tag, String message) {
        this.code = code;
        this.tag = tag;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }
}
