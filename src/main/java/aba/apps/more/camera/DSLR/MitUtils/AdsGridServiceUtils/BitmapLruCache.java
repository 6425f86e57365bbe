package aba.apps.more.camera.DSLR.MitUtils.AdsGridServiceUtils;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Sizes are counted in kilobytes, both for the limit and for each entry.
 */
public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {
    public BitmapLruCache() {
        this(getDefaultCacheSize());

    }

    public BitmapLruCache(int maxSize) {
        super (maxSize);
    }

    public static int getDefaultCacheSize() {
        // One eighth of the max heap, in KB. For example, 256 MB gives 262144 KB / 8 = 32768 KB.
        return (int) (Runtime.getRuntime().maxMemory() / 1024L) / 8;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return this.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        this.put(url, bitmap);
    }

    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        // Entry cost in KB. For example, 400 row bytes × 100 rows = 40000 bytes, which is 39 KB.
        // It must use the same unit as the limit.
        return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
    }
}
