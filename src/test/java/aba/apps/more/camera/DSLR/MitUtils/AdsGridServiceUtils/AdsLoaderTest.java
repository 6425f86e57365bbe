package aba.apps.more.camera.DSLR.MitUtils.AdsGridServiceUtils;

import static aba.apps.more.camera.DSLR.MitUtils.AdsGridServiceUtils.TrendingAppActivityTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.TelephonyManager;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stubs.AdService;

@RunWith(RobolectricTestRunner.class)
public class AdsLoaderTest {
    /**
     * Icon URLs begin with this prefix, and ads() strips it so expectations name only the icon
     * file.
     */
    private static final String ICONS = "http://127.0.0.1:8765/icons/";
    private Activity activity;
    /**
     * Counts listener calls for the latest load(); load() resets it and the idleUntil conditions
     * read it.
     */
    private int calls;

    @Before
    public void serveAds() throws Exception {
        AdService.start(Paths.get("stubs/ads.json"));
        AdService.received.clear();
        // Gives the device a known network country, the value TrendingAppActivityTest later finds
        // as country=us in the display_ads form.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setNetworkCountryIso("us");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** As another screen does: the loader sends its requests at once; its listener is told of each place. */
    private AdsLoader load() {
        calls = 0;
        AdsLoader loader = new AdsLoader(activity);
        loader.setListener(() -> calls++);
        return loader;
    }

    private static String ads(List<AdItem> items) {
        StringBuilder text = new StringBuilder();
        for (AdItem item : items) {
            text.append(item.getName()).append(' ').append(item.getPackageName()).append(' ').append(item.getIcon().replace(ICONS, "")).append(';');
        }
        return text.toString();
    }

    private static long count(String endpoint) {
        return AdService.received.stream().filter(r -> r.startsWith(endpoint)).count();
    }

    @Test
    public void reportsTheInstallOnlyOnTheFirstLoad() throws Exception {
        AdsLoader first = load();
        // download_app echoes the package it got, so a non-empty downloadResult means that request
        // completed; the listener count shows display_ads did too.
        idleUntil(() -> first.downloadResult.length() > 0 && calls > 0);
        assertEquals("aba.apps.more.camera.DSLR", first.downloadResult);

        AdsLoader second = load();
        idleUntil(() -> calls > 0);
        assertEquals(3, second.seventhPlaceAds.size());
        // The second loader sends no download_app, so its downloadResult stays empty and the
        // server log holds one download_app against two display_ads.
        assertEquals("", second.downloadResult);
        assertEquals(1, count("download_app"));
        assertEquals(2, count("display_ads"));
    }

    @Test
    public void fillsEachPlaceAndTellsTheListenerOncePerPlace() throws Exception {
        AdsLoader loader = load();
        idleUntil(() -> calls > 0);
        // ads.json fills places 1, 2, 4 and 7, and the listener runs once per place, giving 4
        // calls.
        assertEquals(4, calls);
        assertEquals("Photo Editor com.example.photoeditor red.png;Collage Maker com.example.collage green.png;", ads(loader.firstPlaceAds));
        assertEquals("Beauty Cam com.example.beautycam blue.png;", ads(loader.secondPlaceAds));
        assertEquals("Video Maker com.example.videomaker orange.png;", ads(loader.fourthPlaceAds));
        assertEquals("Blur Background com.example.blur purple.png;Sticker Studio com.example.stickers teal.png;"
                + "Night Camera com.example.nightcam blue.png;", ads(loader.seventhPlaceAds));
    }

    @Test
    public void fillsThePlacesWhenNoListenerIsSet() throws Exception {
        // No setListener call, so the loader must start its requests from the constructor and fill
        // places without a listener.
        AdsLoader loader = new AdsLoader(activity);
        idleUntil(() -> loader.secondPlaceAds.size() == 1);
        assertEquals(1, loader.secondPlaceAds.size());
        assertEquals(3, loader.seventhPlaceAds.size());
    }

    @Test
    public void malformedAdEndsParsingAndKeepsEarlierPlaces() throws Exception {
        // The ad in place 7 has no icon, so parsing stops there. Place 2, which comes before it,
        // is kept and reported once, while place 7 and the later place 1 stay empty.
        Path answer = Files.createTempFile("places", ".json");
        Files.write(answer, ("{\"places\": [{\"id\": \"2\", \"ads\": [{\"name\": \"A\", \"package_name\": \"a\", \"icon\": \"a.png\"}]},"
                + " {\"id\": \"7\", \"ads\": [{\"name\": \"B\", \"package_name\": \"b\"}]},"
                + " {\"id\": \"1\", \"ads\": [{\"name\": \"C\", \"package_name\": \"c\", \"icon\": \"c.png\"}]}]}").getBytes(StandardCharsets.UTF_8));
        // Repoints the running server at this file; the next setup sets it back to ads.json.
        AdService.start(answer);
        AdsLoader loader = load();
        idleUntil(() -> calls > 0);
        assertEquals(1, calls);
        assertEquals("A a a.png;", ads(loader.secondPlaceAds));
        assertEquals("", ads(loader.seventhPlaceAds) + ads(loader.firstPlaceAds));
    }

    @Test
    public void failedRequestIsLoggedAndLeavesPlacesEmpty() throws Exception {
        // A missing file makes the server reply 404. The loader is then expected to log under the
        // Error Grid Ads tag, call no listener and fill nothing.
        AdService.start(Paths.get("stubs/missing.json"));
        AdsLoader loader = load();
        idleUntil(() -> !ShadowLog.getLogsForTag("Error Grid Ads").isEmpty());
        assertTrue(!ShadowLog.getLogsForTag("Error Grid Ads").isEmpty());
        assertEquals(0, calls);
        assertEquals("", ads(loader.firstPlaceAds) + ads(loader.secondPlaceAds) + ads(loader.fourthPlaceAds) + ads(loader.seventhPlaceAds));
    }
}
