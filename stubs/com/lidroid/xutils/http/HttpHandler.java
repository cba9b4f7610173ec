// Replacement for xUtils 2 HttpHandler (not served by any registry), written from the app's callers:
// runs one request with java.net.HttpURLConnection on a background thread (so the JVM proxy settings apply),
// reads the reply as a UTF-8 String or into a file, and calls the RequestCallBack on the main thread.
package com.lidroid.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHandler<T> implements Runnable {
    /**
     * A handler here is LOADING from construction, while xUtils 2 also has WAITING and STARTED
     * states before it.
     */
    public enum State {
        LOADING, SUCCESS, FAILURE, CANCELLED
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String method;
    private final String url;
    private final RequestParams params;
    private final File target;
    private final boolean autoResume;
    private final boolean autoRename;
    private final int soTimeout;
    private final RequestCallBack<T> callBack;
    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;
    private volatile State state = State.LOADING;

    /** method 为 null 时是 GET 下载到 target */
    public HttpHandler(String method, String url, RequestParams params, File target, boolean autoResume,
                       boolean autoRename, int soTimeout, RequestCallBack<T> callBack) {
        this.method = method;
        this.url = url;
        this.params = params == null ? new RequestParams() : params;
        this.target = target;
        this.autoResume = autoResume;
        this.autoRename = autoRename;
        this.soTimeout = soTimeout;
        this.callBack = callBack;
    }

    public State getState() {
        return state;
    }

    public boolean isCancelled() {
        return state == State.CANCELLED;
    }

    public void cancel() {
        if (cancelled) return;
        cancelled = true;
        if (state != State.LOADING) return;
        state = State.CANCELLED;
        HttpURLConnection c = connection;
        if (c != null) c.disconnect();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onCancelled();
            }
        });
    }

    @Override
    public void run() {
        deliver(new Runnable() {
            @Override
            public void run() {
                callBack.onStart();
            }
        });
        try {
            String query = params.encodedQuery();
            String fullUrl = query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
            HttpURLConnection c = (HttpURLConnection) new URL(fullUrl).openConnection();
            connection = c;
            if (cancelled) return;
            c.setConnectTimeout(15000);
            c.setReadTimeout(soTimeout);
            long done = target != null && autoResume ? target.length() : 0;
            if (done > 0) c.setRequestProperty("Range", "bytes=" + done + "-");
            if (method != null) {
                byte[] form = params.encodedBody().getBytes("UTF-8");
                c.setRequestMethod(method);
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                c.setFixedLengthStreamingMode(form.length);
                try (OutputStream os = c.getOutputStream()) {
                    os.write(form);
                }
            }
            int code = c.getResponseCode();
            if (code >= 300) throw new HttpException(code, c.getResponseMessage());
            if (code != 206) done = 0;
            long length = c.getContentLengthLong();
            long total = length < 0 ? -1 : length + done;
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            long current = done;
            try (InputStream in = c.getInputStream();
                 OutputStream out = target == null ? body : new FileOutputStream(target, done > 0)) {
                byte[] buf = new byte[8192];
                long last = System.currentTimeMillis();
                for (int n; (n = in.read(buf)) != -1 && !cancelled; ) {
                    out.write(buf, 0, n);
                    current += n;
                    if (total > 0 && System.currentTimeMillis() - last >= 300) {
                        last = System.currentTimeMillis();
                        progress(total, current);
                    }
                }
            }
            if (cancelled) return;
            if (current > 0) progress(total > 0 ? total : current, current);
            Object result;
            if (target == null) {
                result = body.toString("UTF-8");
            } else {
                result = target;
                String disposition = c.getHeaderField("Content-Disposition");
                int i = disposition == null ? -1 : disposition.indexOf("filename=");
                if (autoRename && i >= 0) {
                    File renamed = new File(target.getParentFile(), disposition.substring(i + 9).replace("\"", "").trim());
                    if (target.renameTo(renamed)) result = renamed;
                }
            }
            @SuppressWarnings("unchecked")
            final ResponseInfo<T> info = new ResponseInfo<>((T) result);
            deliver(new Runnable() {
                @Override
                public void run() {
                    state = State.SUCCESS;
                    callBack.onSuccess(info);
                }
            });
        } catch (final Exception e) {
            if (cancelled) return;
            final HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(e);
            final String msg = e.getMessage();
            deliver(new Runnable() {
                @Override
                public void run() {
                    state = State.FAILURE;
                    callBack.onFailure(error, msg);
                }
            });
        }
    }

    private void progress(final long total, final long current) {
        deliver(new Runnable() {
            @Override
            public void run() {
                // isUploading is always false because this stub reports only download progress.
                // xUtils 2 also reports upload progress of a request body, with true.
                callBack.onLoading(total, current, false);
            }
        });
    }

    /** 在主线程执行，已取消则不再回调 */
    private void deliver(final Runnable r) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) r.run();
            }
        });
    }
}
