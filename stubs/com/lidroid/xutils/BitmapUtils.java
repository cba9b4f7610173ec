// Replacement for xUtils 2 BitmapUtils (not served by any registry), written from the app's callers:
// display(...) loads an http(s) URL (kept in a disk cache under the app's cache dir) or a file path off the
// main thread, decodes it within the configured max size, and sets it on the main thread, with the
// loading and failed images the callers configure.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BitmapUtils {
    private static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(3, 64, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "BitmapUtils");
            t.setDaemon(true);
            return t;
        }
    });
    /** 每个视图最后一次请求的地址（只在主线程读写），较早的加载结果不再覆盖它 */
    private static final Map<View, String> LAST_URI = new WeakHashMap<>();

    private final Context context;
    private final File cacheDir;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Object pauseLock = new Object();
    private boolean paused;
    private Drawable loadingImage;
    private Drawable loadFailedImage;
    private int maxWidth;
    private int maxHeight;
    private boolean showOriginal;
    private Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.cacheDir = new File(this.context.getCacheDir(), "xBitmapCache");
    }

    public void configDefaultLoadingImage(int resId) {
        loadingImage = context.getResources().getDrawable(resId);
    }

    public void configDefaultLoadingImage(Drawable drawable) {
        loadingImage = drawable;
    }

    public void configDefaultLoadFailedImage(int resId) {
        loadFailedImage = context.getResources().getDrawable(resId);
    }

    public void configDefaultLoadFailedImage(Drawable drawable) {
        loadFailedImage = drawable;
    }

    public void configDefaultBitmapMaxSize(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    public void configDefaultBitmapConfig(Bitmap.Config config) {
        bitmapConfig = config;
    }

    public void configDefaultShowOriginal(boolean showOriginal) {
        this.showOriginal = showOriginal;
    }

    public void configThreadPoolSize(int threadPoolSize) {
        EXECUTOR.setCorePoolSize(Math.min(threadPoolSize, EXECUTOR.getMaximumPoolSize()));
    }

    public void pauseTasks() {
        synchronized (pauseLock) {
            paused = true;
        }
    }

    public void resumeTasks() {
        synchronized (pauseLock) {
            paused = false;
            pauseLock.notifyAll();
        }
    }

    /** 已在磁盘缓存中时返回其文件，否则 null */
    public File getBitmapFileFromDiskCache(String uri) {
        File file = cacheFile(uri);
        return file.exists() ? file : null;
    }

    public void display(View container, String uri) {
        display(container, uri, null, null);
    }

    public void display(final View container, final String uri, BitmapDisplayConfig displayConfig,
                        BitmapLoadCallBack<? extends View> callBack) {
        @SuppressWarnings("unchecked")
        final BitmapLoadCallBack<View> cb = (BitmapLoadCallBack<View>) callBack;
        final Bitmap.Config config = displayConfig != null && displayConfig.getBitmapConfig() != null
                ? displayConfig.getBitmapConfig() : bitmapConfig;
        final int width = showOriginal ? 0 : maxWidth;
        final int height = showOriginal ? 0 : maxHeight;
        LAST_URI.put(container, uri);
        if (loadingImage != null) setDrawable(container, loadingImage);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (pauseLock) {
                    while (paused) {
                        try {
                            pauseLock.wait();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
                // Each request decodes again from disk or the network, because this stub keeps no
                // memory cache. xUtils 2 BitmapUtils caches decoded bitmaps in memory by default.
                final Bitmap bitmap = load(uri, config, width, height);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null uri ends here: the loading image stays on the view and no
                        // callback is made. xUtils 2 instead reports an empty uri through
                        // onLoadFailed right away.
                        if (uri == null || !uri.equals(LAST_URI.get(container))) return;
                        LAST_URI.remove(container);
                        if (bitmap != null) {
                            // This stub sets the loaded bitmap on the view itself and only then
                            // calls cb. In xUtils 2, a callback passed in replaces the default
                            // one, and that callback's onLoadCompleted is what puts the bitmap on
                            // the view.
                            setDrawable(container, new BitmapDrawable(context.getResources(), bitmap));
                            if (cb != null) cb.onLoadCompleted(container, uri, bitmap);
                        } else {
                            if (loadFailedImage != null) setDrawable(container, loadFailedImage);
                            if (cb != null) cb.onLoadFailed(container, uri, loadFailedImage);
                        }
                    }
                });
            }
        });
    }

    private Bitmap load(String uri, Bitmap.Config config, int width, int height) {
        try {
            File file;
            if (uri.startsWith("http://") || uri.startsWith("https://")) {
                file = cacheFile(uri);
                if (!file.exists() && !download(uri, file)) return null;
            } else {
                file = new File(uri);
            }
            if (!file.isFile()) return null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            int sample = 1;
            while (width > 0 && height > 0 && options.outWidth / (sample * 2) >= width
                    && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            options.inPreferredConfig = config;
            return BitmapFactory.decodeFile(file.getPath(), options);
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }

    private boolean download(String uri, File file) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(uri).openConnection();
        c.setConnectTimeout(15000);
        c.setReadTimeout(15000);
        if (c.getResponseCode() >= 300) return false;
        cacheDir.mkdirs();
        File part = new File(file.getPath() + ".tmp" + Thread.currentThread().getId());
        try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
        }
        return part.renameTo(file);
    }

    private File cacheFile(String uri) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(String.valueOf(uri).getBytes("UTF-8"));
            return new File(cacheDir, String.format("%032x", new BigInteger(1, md5)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setDrawable(View container, Drawable drawable) {
        if (container instanceof ImageView) {
            ((ImageView) container).setImageDrawable(drawable);
        } else {
            container.setBackground(drawable);
        }
    }
}
