// Replacement for xUtils 2 HttpUtils (not served by any registry), written from the app's callers:
// send(...) posts RequestParams as a form, download(...) saves a URL to a file; both run on a
// background thread pool through HttpHandler, whose callbacks come on the main thread.
package com.lidroid.xutils;

import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class HttpUtils {
    private static final Executor EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "HttpUtils");
            t.setDaemon(true);
            return t;
        }
    });
    private int soTimeout = 15000;

    /** 只有 GET 的回复会进缓存；本应用只发 POST，所以不缓存任何回复 */
    public void configCurrentHttpCacheExpiry(long expiryMillis) {
    }

    public void configSoTimeout(int timeoutMillis) {
        soTimeout = timeoutMillis;
    }

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
        return start(new HttpHandler<T>(method.name(), url, params, null, false, false, soTimeout, callBack));
    }

    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename, RequestCallBack<File> callBack) {
        return start(new HttpHandler<File>(null, url, null, new File(target), autoResume, autoRename, soTimeout, callBack));
    }

    private <T> HttpHandler<T> start(HttpHandler<T> handler) {
        EXECUTOR.execute(handler);
        return handler;
    }
}
