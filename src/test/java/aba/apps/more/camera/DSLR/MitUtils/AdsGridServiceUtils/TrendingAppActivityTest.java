package aba.apps.more.camera.DSLR.MitUtils.AdsGridServiceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aba.apps.more.camera.DSLR.R;

import android.graphics.Paint;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.AdService;

@RunWith(RobolectricTestRunner.class)
public class TrendingAppActivityTest {

    @Before
    public void serveAds() throws Exception {
        AdService.start(Paths.get("stubs/ads.json"));
        AdService.received.clear();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setNetworkCountryIso("us");
    }

    /** Lets Volley's answers reach the main thread until done, for at most five seconds. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static TrendingAppActivity openWithAds() throws InterruptedException {
        TrendingAppActivity activity = Robolectric.buildActivity(TrendingAppActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.ads_gridview);
        idleUntil(() -> grid.getChildCount() == 3);
        return activity;
    }

    @Test
    public void showsPlaceSevenAdsInTheGrid() throws Exception {
        TrendingAppActivity activity = openWithAds();
        GridView grid = activity.findViewById(R.id.ads_gridview);
        String[] names = {"Blur Background", "Sticker Studio", "Night Camera"};
        assertEquals(names.length, grid.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) grid.getChildAt(i).findViewById(R.id.txt_grid_appname)).getText().toString());
        }
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_adstext).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.no_internet_layout).getVisibility());
        assertNotEquals(0, activity.privacyText.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);
        String request = AdService.received.stream().filter(r -> r.startsWith("display_ads")).findFirst().get();
        assertTrue(request, request.contains("country=us") && request.contains("package_name=aba.apps.more.camera.DSLR"));
    }
}
