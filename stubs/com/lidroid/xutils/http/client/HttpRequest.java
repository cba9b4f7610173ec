// Replacement for xUtils 2 HttpRequest (not served by any registry), written from the app's callers:
// only its HttpMethod enum is used, and the app sends POST only.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        POST
    }
}
