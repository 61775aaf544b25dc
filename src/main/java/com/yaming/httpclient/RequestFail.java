package com.yaming.httpclient;

/**
 * The application's handler of failed requests (see AbsHttpContext.getRequestFail).
 */
public interface RequestFail {
    void callback(AbsHttpClientFail error);
}
