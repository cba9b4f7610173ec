// Replacement for xUtils 2 ResponseInfo (not served by any registry), written from the app's callers:
// result is the reply body as String, or the downloaded File.
package com.lidroid.xutils.http;

public class ResponseInfo<T> {
    public final T result;

    ResponseInfo(T result) {
        this.result = result;
    }
}
