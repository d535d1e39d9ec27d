// Stand-in for the user-center SDK (not served by any registry here): its net framework, a JSON POST through
// okhttp3 whose answer is handed to the callback on the main looper.
package com.gameserver.netframework;

import android.os.Handler;
import android.os.Looper;

import com.gameserver.netframework.callback.JsonCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpUtils {

    private static final OkHttpClient client = new OkHttpClient();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    public static class PostRequest {

        private final String url;
        private String json = "{}";

        PostRequest(String url) {
            this.url = url;
        }

        public PostRequest postJson(String json) {
            this.json = json;
            return this;
        }

        public <T> void execute(final JsonCallback<T> callback) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, final IOException e) {
                    mainHandler.post(() -> callback.onErrorResponse(null, e));
                }

                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    if (!response.isSuccessful()) {
                        response.close();
                        mainHandler.post(() -> callback.onErrorResponse(response, null));
                        return;
                    }
                    final String body = response.body().string();
                    mainHandler.post(() -> callback.onSuccessResponse(callback.convert(body)));
                }
            });
        }
    }
}
