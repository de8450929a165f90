package org.cocos2dx.okhttp3;

/**
 * Stand-in for the call type of the HTTP client that Cocos bundles: it holds a call of the served
 * okhttp, which does the work.
 */
public class Call {
    private final okhttp3.Call call;

    public Call(okhttp3.Call call) {
        this.call = call;
    }
}
