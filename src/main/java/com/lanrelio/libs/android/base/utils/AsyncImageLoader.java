/*
 * Resolves an image URL through up to three tiers: an in-memory map of soft references (used only
 * by loadImageWithCallback), a file on external storage named by the URL's MD5, and finally a
 * network download. Each download runs on its own new thread. It hands its result back through a
 * Handler created on the calling thread, which writes the bitmap to the derived local path and
 * calls the listener there. Any request that reaches the network therefore has to start on a
 * thread that has a Looper, such as the main thread.
 */
package com.lanrelio.libs.android.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.lanrelio.libs.android.support.utils.LogUtils;
import com.lanrelio.libs.android.support.utils.Md5Utils;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class AsyncImageLoader {
    private static final String TAG = "AsnycImageLoader";
    /**
     * Keyed by the raw URL. Values are soft references, so the garbage collector may clear a
     * drawable, and a later lookup then falls through to disk or network.
     */
    private Map<String, SoftReference<Drawable>> imageCache = null;

    public AsyncImageLoader() {
        imageCache = new HashMap<String, SoftReference<Drawable>>();
    }

    /**
     * 加载资源的回调
     */
    public interface OnDrawableLoadListener {
        void onDrawableLoaded(Drawable drawable);
    }

    /**
     * 加载资源路径的回调
     */
    public interface OnPathLoadListener {
        void onPathLoaded(String path);
    }

    /**
     * 根据url获取本地路径，不判断是否存在
     */
    public String getLocalPath(String url) {
        // The same URL always maps to the same file name, so this path matches the one loadImage
        // and loadImageWithCallback write downloads to.
        String md5 = Md5Utils.md5(url);
        return SdStorageUtils.getImageDir() + "/" + md5;
    }

    public void loadImage(Context context, final String url, final OnPathLoadListener
            listener) {
        // A blank URL reports null synchronously without touching disk or network.
        if (url == null || url.trim().equals("")) {
            listener.onPathLoaded(null);
            return;
        }

        String md5 = Md5Utils.md5(url);
        final String localPath = SdStorageUtils.getImageDir() + "/" + md5;
        File localFile = new File(localPath);
        // An existing file short-circuits the download, and the listener is called synchronously
        // with its path.
        if (localFile.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(localPath, null);
            BitmapDrawable drawable = new BitmapDrawable(bitmap);
            listener.onPathLoaded(localPath);
            LogUtils.verbose(TAG, "本地获取图片");
            return;
        }
        // The no-argument Handler binds to the current thread's Looper, so handleMessage runs back
        // on the caller's thread, where the file is written and the listener is called; a null
        // drawable means the download gave up.
        final Handler handler = new Handler() {
            public void handleMessage(Message message) {
                LogUtils.verbose(TAG, "网络获取结束");
                Drawable drawable = (Drawable) message.obj;
                if (drawable != null) {
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    SdStorageUtils.saveBitmapToPath(bitmap, localPath);
                    listener.onPathLoaded(localPath);
                } else {
                    listener.onPathLoaded(null);
                }
            }
        };

        new Thread(new Runnable() {
            public void run() {
                LogUtils.verbose(TAG, "网络获取中");
                Drawable drawable = downloadDrawable(url);

                Message message = handler.obtainMessage(0, drawable);
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Delivers a Drawable rather than a path. A live memory-cache entry or an existing file is
     * reported synchronously; otherwise the result arrives later on the calling thread and may be
     * null.
     */
    public void loadImageWithCallback(
            final String url, final OnDrawableLoadListener callback) {
        // 已加载缓存
        if (imageCache.containsKey(url)) {
            SoftReference<Drawable> softReference = imageCache.get(url);
            if (softReference.get() != null) {
                LogUtils.verbose(TAG, "返回图片软连接");
                callback.onDrawableLoaded(softReference.get());
                return;
            }
        }

        SdStorageUtils.repairImageCache();
        final String path = getLocalPath(url);

        if (path == null || path.trim().equals("")) {
            return;
        }

        //本地加载缓存
        try {
            File localFile = new File(path);
            // Any exception while decoding the file is only logged, and the code then falls
            // through to the network download.
            if (localFile.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(path, null);
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                imageCache.put(url, new SoftReference<Drawable>(drawable));
                callback.onDrawableLoaded(drawable);
                LogUtils.verbose(TAG, "本地获取图片");
                return;
            }
        } catch (Exception e) {
            LogUtils.error(e);
        }

        final Handler handler = new Handler() {
            public void handleMessage(Message message) {
                LogUtils.verbose(TAG, "网络获取结束");
                // A successful download fills both the memory cache and the disk file before the
                // callback runs.
                if (message.obj != null) {
                    Drawable drawable = (Drawable) message.obj;
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    imageCache.put(url, new SoftReference<Drawable>(drawable));
                    SdStorageUtils.saveBitmapToPath(bitmap, path);
                }

                // The callback runs whether or not the download succeeded, receiving null on
                // failure.
                callback.onDrawableLoaded((Drawable) message.obj);
            }
        };
        // 建立新一个新的线程下载图片
        new Thread(new Runnable() {
            public void run() {
                LogUtils.verbose(TAG, "网络获取中");
                Drawable drawable = downloadDrawable(url);

                Message message = handler.obtainMessage(0, drawable);
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * 根据URL下载图片
     */
    protected Drawable downloadDrawable(String url) {
        LogUtils.verbose(TAG, "网络获取图片地址：" + url);
        if (url == null || url.trim().equals("")) {
            return null;
        }

        // Only a null decode result is retried, for at most 20 attempts (count 0 through 19); any
        // exception, such as a malformed URL or an I/O failure, returns null at once.
        short count = 0;
        // 结果为空时重试，最多20次
        while (count < 20) {
            try {
                URL mURL = new URL(url);
                InputStream in = mURL.openStream();
                Drawable drawable;
                // The finally block closes the stream even when decoding throws.
                try {
                    drawable = Drawable.createFromStream(in, "src");
                } finally {
                    in.close();
                }
                if (drawable != null) {
                    return drawable;
                }
            } catch (Exception exception) {
                return null;
            }
            count++;
        }

        return null;
    }

}
