/*
 * Sends a GET request for a URL on OkHttp's background dispatcher and hands the outcome to a
 * MyHttpClientCallback. Callers take the shared object from getInstance and then call
 * processRequest. Results arrive on an OkHttp worker thread, not on the caller's thread.
 */
package com.dalvofen.networkcalls;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MyHttpClient {

    public static final String BASE_URL_FOR_GOLD_RATES = "http://www.goldrates.pk/";
    public static final String BASE_URL_FOR_PREVIOUS_GOLD_RATES = "http://www.goldrates.pk/goldrates-in-previous-days.php";

    static MyHttpClient instance;

    /**
     * Creates the instance lazily on the first call and returns that same object on every later
     * call.
     */
    public static MyHttpClient getInstance()
    {
        if( instance == null )
            instance = new MyHttpClient();

        return instance;
    }

    public void processRequest(String url, final MyHttpClientCallback callback)
    {
        Request.Builder builder = new Request.Builder().url(url);
        Request request = builder.build();

        OkHttpClient client = new OkHttpClient();

        Call call = client.newCall(request);

        // enqueue returns at once, and either callback method runs later on an OkHttp thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback.onResponse(call, response);
            }

        });
    }
}
