/*
 * Receives the outcome of processRequest: either a transport error or the raw OkHttp response,
 * which the implementer must read.
 */
package com.dalvofen.networkcalls;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public interface MyHttpClientCallback {

    public void onFailure(Call call, IOException e);

    public void onResponse(Call call, Response response) throws IOException;
}
