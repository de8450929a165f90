/*
 * Has no code() or isSuccessful(), unlike OkHttp.
 */
package org.cocos2dx.okhttp3;

import okhttp3.ResponseBody;

/**
 * Stand-in for the response type of the HTTP client that Cocos bundles: it hands on to a response
 * of the served okhttp.
 */
public class Response {
    private final okhttp3.Response response;

    public Response(okhttp3.Response response) {
        this.response = response;
    }

    public ResponseBody body() {
        return response.body();
    }

    @Override
    public String toString() {
        return response.toString();
    }
}
