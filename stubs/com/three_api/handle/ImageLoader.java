// Replacement for the bundled image loader (com.three_api.handle, not served by any registry): own code written
// from the app's callers. Shows a picture from an http address (downloaded once into the cache directory) or a
// local path in an ImageView, decoding off the main thread and keeping recent bitmaps in memory.
package com.three_api.handle;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.three_api.imagecheck.Bimp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ImageLoader {
    private static final LruCache<String, Bitmap> MEMORY =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    return value.getByteCount();
                }
            };
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "threeapi-image");
            t.setDaemon(true);
            return t;
        }
    });
    /** 每个 ImageView 最后请求的地址，旧请求的结果不再显示 */
    private static final Map<ImageView, String> PENDING =
            Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

    private final File mCacheDir;

    public ImageLoader(Context context) {
        mCacheDir = new File(context.getCacheDir(), "threeapi_images");
    }

    public void DisplayImage(final String url, final ImageView imageView) {
        if (url == null || imageView == null) return;
        PENDING.put(imageView, url);
        Bitmap cached = MEMORY.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load(url);
                if (bitmap == null) return;
                MEMORY.put(url, bitmap);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(PENDING.get(imageView))) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private Bitmap load(String url) {
        try {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                return Bimp.revitionImageSize(url);
            }
            File file = new File(mCacheDir, Integer.toHexString(url.hashCode()) + "_" + url.length());
            if (!file.exists()) {
                mCacheDir.mkdirs();
                File tmp = new File(file.getPath() + ".tmp");
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(20000);
                try {
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(tmp);
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    out.close();
                    in.close();
                } finally {
                    conn.disconnect();
                }
                if (!tmp.renameTo(file)) return null;
            }
            return Bimp.revitionImageSize(file.getPath());
        } catch (Exception e) {
            return null;
        }
    }
}
