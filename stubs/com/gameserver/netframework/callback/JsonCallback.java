// Stand-in for the user-center SDK (not served by any registry here): the callback of its net framework.
package com.gameserver.netframework.callback;

import okhttp3.Response;

public abstract class JsonCallback<T> {

    private final Class<T> clazz;

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    /** An HTTP error (response set) or a failed call (e set). */
    public abstract void onErrorResponse(Response response, Exception e);

    public abstract void onSuccessResponse(T response);

    /** The body as the answer's type; only String bodies are asked for. */
    public T convert(String body) {
        return clazz.cast(body);
    }
}
