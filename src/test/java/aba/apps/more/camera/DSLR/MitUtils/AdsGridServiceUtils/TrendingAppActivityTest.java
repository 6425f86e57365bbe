package aba.apps.more.camera.DSLR.MitUtils.AdsGridServiceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import aba.apps.more.camera.DSLR.R;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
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
import org.robolectric.shadows.ShadowNetworkInfo;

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
        // Each round sleeps 50 ms so the network thread can answer, then advances the paused main
        // looper by 50 ms so posted callbacks run. After 100 rounds it returns without failing, so
        // callers assert afterwards.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Waits for the ads, so that no request of this test is still on its way when the next starts. */
    private static TrendingAppActivity openWithAds() throws InterruptedException {
        TrendingAppActivity activity = Robolectric.buildActivity(TrendingAppActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.ads_gridview);
        // Three is the number of place-seven ads in ads.json.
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
        // The privacy text must carry the underline paint flag.
        assertNotEquals(0, activity.privacyText.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);
        // The first display_ads form the server logged must carry the country set in setup and
        // this app's package name.
        String request = AdService.received.stream().filter(r -> r.startsWith("display_ads")).findFirst().get();
        assertTrue(request, request.contains("country=us") && request.contains("package_name=aba.apps.more.camera.DSLR"));
    }

    @Test
    public void offlineShowsBannerAndRequestsNothing() throws Exception {
        // An active network in the DISCONNECTED state reads as offline, so the activity should
        // show the banner and hide the grid.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        TrendingAppActivity activity = Robolectric.buildActivity(TrendingAppActivity.class).setup().get();
        // With no condition to poll, it waits half a second and drains the looper, so any request
        // the activity sent would already be in the server log.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_internet_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ads_gridview).getVisibility());
        assertTrue(AdService.received.toString(), AdService.received.isEmpty());
    }

    @Test
    public void tapOnAdOpensItsStorePage() throws Exception {
        TrendingAppActivity activity = openWithAds();
        GridView grid = activity.findViewById(R.id.ads_gridview);
        String[] packages = {"com.example.blur", "com.example.nightcam"};
        for (int i = 0; i < 2; i++) {
            // Clicks cells 0 and 2, the first and third place-seven ads (blur and nightcam).
            grid.performItemClick(grid.getChildAt(i * 2), i * 2, i * 2);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            // The market URI joins the ad's package and a referrer naming this app with a double
            // ampersand.
            assertEquals("market://details?id=" + packages[i] + "&&referrer=aba.apps.more.camera.DSLR", intent.getDataString());
        }
    }

    @Test
    public void tapWithNoStoreAppOpensTheStoreWebPage() throws Exception {
        TrendingAppActivity activity = openWithAds();
        // Only a browser resolves the https store page, so the market intent has no handler and
        // the activity has to fall back to this web URL.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.stickers&&referrer=aba.apps.more.camera.DSLR"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        // Makes startActivity fail for intents that nothing resolves, which is what sends the tap
        // down the web path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        GridView grid = activity.findViewById(R.id.ads_gridview);
        // Cell 1 is Sticker Studio, com.example.stickers.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void backButtonClosesTheScreen() throws Exception {
        TrendingAppActivity activity = openWithAds();
        activity.findViewById(R.id.btn_Adsback).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyLinkOpensThePolicy() throws Exception {
        TrendingAppActivity activity = openWithAds();
        activity.privacyText.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.privacy_policy_url), intent.getDataString());
    }
}
