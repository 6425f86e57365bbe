/*
 * Checks that BitmapLruCache counts in kilobytes: the default limit is one eighth of the maximum
 * heap in KB, and each entry weighs its byte count divided by 1024.
 */
package aba.apps.more.camera.DSLR.MitUtils.AdsGridServiceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapLruCacheTest {

    @Test
    public void countsTheLimitAndEachEntryInKilobytes() {
        assertEquals(Runtime.getRuntime().maxMemory() / 1024 / 8, new BitmapLruCache().maxSize());

        // 100 x 100 ARGB pixels are 40000 bytes: 39 KB.
        BitmapLruCache cache = new BitmapLruCache(100);
        cache.putBitmap("a", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        cache.putBitmap("b", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // Two 39 KB entries make 78. A third would bring it to 117, over the limit of 100, so the
        // least recently used "a" is evicted and the size returns to 78.
        assertEquals(78, cache.size());
        cache.putBitmap("c", Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        assertNull(cache.getBitmap("a"));
        assertEquals(78, cache.size());
    }
}
