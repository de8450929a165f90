/*
 * Sends form POSTs through one shared OkHttpClient. getInstance lazily creates the single
 * NetUtils, and postDataAsynToNet builds the form and queues the call. The answer or the failure
 * reaches the MyNetCall wrapped in org.cocos2dx.okhttp3 types, on OkHttp's dispatcher threads
 * rather than the main thread.
 */
package org.cocos2dx.javascript.helper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.cocos2dx.okhttp3.Call;
import org.cocos2dx.okhttp3.Response;

/**
 * Form POSTs to the game server. The answer comes back on the HTTP client's own thread.
 */
public class NetUtils {
    private static NetUtils instance;
    /**
     * One client serves every request, so all requests share its connection pool and dispatcher.
     * AppHarness reads this field by its name to wait for calls in flight.
     */
    private final OkHttpClient client = new OkHttpClient();

    public static synchronized NetUtils getInstance() {
        if (instance == null) {
            instance = new NetUtils();
        }
        return instance;
    }

    /**
     * Sends the params as a form POST without blocking; the callback gets the server's answer, or
     * failed when no answer came.
     */
    public void postDataAsynToNet(String url, Map<String, String> params, final MyNetCall myNetCall) {
        FormBody.Builder form = new FormBody.Builder();
        // A null key or value makes FormBody.Builder throw here, before anything is queued. An
        // empty map sends an empty form.
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                myNetCall.failed(new Call(call), e);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                try {
                    myNetCall.success(new Call(call), new Response(response));
                } finally {
                    response.close();
                }
            }
        });
    }

    public interface MyNetCall {
        void success(Call call, Response response) throws IOException;

        void failed(Call call, IOException e);
    }
}
