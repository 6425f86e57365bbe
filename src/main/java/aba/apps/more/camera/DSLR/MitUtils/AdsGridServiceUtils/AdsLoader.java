package aba.apps.more.camera.DSLR.MitUtils.AdsGridServiceUtils;

import aba.apps.more.camera.DSLR.MitUtils.LoadMakSekure;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.volley.Request;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches ad places from the service and fills one list each for place ids 1, 2, 4 and 7. The
 * listener is told after each place is parsed.
 */
public class AdsLoader {

    /**
     * Stored in a preferences file named after the app's package name.
     */
    private static String INSTALL_PREF_KEY = "install_pref";

    public static interface AdsReadyListener {
        public void onAdsReady();
    }

    Activity activity;

    public ArrayList<AdItem> firstPlaceAds;
    public ArrayList<AdItem> secondPlaceAds;
    public ArrayList<AdItem> fourthPlaceAds;
    public  ArrayList<AdItem> seventhPlaceAds;

    public AdsReadyListener listener;
    private String baseUrl = "";
    private LoadMakSekure loader;

    String downloadResult = "";
    String countryCode;




    public AdsLoader(Activity activity) {
        this.activity = activity;



        // The country code is the ISO code of the current mobile network. It is sent as the
        // "country" field of display_ads.
        TelephonyManager tm = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
        countryCode = tm.getNetworkCountryIso();


        loader = new LoadMakSekure(this.activity);
        baseUrl = loader.MitAdsService();
        firstPlaceAds = new ArrayList<>();
        fourthPlaceAds = new ArrayList<>();
        secondPlaceAds = new ArrayList<>();
        seventhPlaceAds = new ArrayList<>();
        setListener(listener);

        // The listener is set only when the activity implements AdsReadyListener. Otherwise it
        // stays null.
        if (activity instanceof AdsReadyListener) {
            listener = (AdsReadyListener) activity;
        }


        // When offline, nothing is requested. The lists stay empty and the listener never fires
        // unless loadAds is called later.
        if (ConnectionUtils.isConnected()) {
            loadAds();
        }

    }

    /**
     * Place ids are compared as strings, ignoring case, and ids other than 1, 2, 4 and 7 are
     * skipped. Items are appended, so a repeated place id or a repeated call adds more entries to
     * the same list.
     */
    void parseAds(String response) {
        try {
            JSONObject root = new JSONObject(response);
            // Any JSONException, such as a missing "places" key or an ad lacking name,
            // package_name or icon, ends parsing. Places handled before it keep their items and
            // their listener calls.
            JSONArray places = root.getJSONArray("places");

            for (int i = 0; i < places.length(); i++) {
                JSONObject place = places.getJSONObject(i);
                String id = place.getString("id");
                if (id.equalsIgnoreCase("1")) {
                    JSONArray adArray = place.getJSONArray("ads");

                    for (int j = 0; j < adArray.length(); j++) {
                        JSONObject ad = adArray.getJSONObject(j);
                        String name = ad.getString("name");
                        String packageName = ad.getString("package_name");
                        String icon = ad.getString("icon");
                        AdItem item = new AdItem();
                        item.setName(name);
                        item.setPackageName(packageName);
                        item.setIcon(icon);
                        firstPlaceAds.add(item);

                    }
                    Log.e("TAG", "size: " + firstPlaceAds.size());
                    // The listener fires once per matching place, so a single response can trigger
                    // up to four calls.
                    notifyFirstPlace();
                }
                if (id.equalsIgnoreCase("7")) {
                    JSONArray adArray = place.getJSONArray("ads");

                    for (int j = 0; j < adArray.length(); j++) {
                        JSONObject ad = adArray.getJSONObject(j);
                        String name = ad.getString("name");
                        String packageName = ad.getString("package_name");
                        String icon = ad.getString("icon");
                        AdItem item = new AdItem();
                        item.setName(name);
                        item.setPackageName(packageName);
                        item.setIcon(icon);
                        seventhPlaceAds.add(item);

                    }
                    notifySeventhPlace();
                }

                if (id.equalsIgnoreCase("4")) {
                    JSONArray adArray = place.getJSONArray("ads");

                    for (int j = 0; j < adArray.length(); j++) {
                        JSONObject ad = adArray.getJSONObject(j);
                        String name = ad.getString("name");
                        String packageName = ad.getString("package_name");
                        String icon = ad.getString("icon");
                        AdItem item = new AdItem();
                        item.setName(name);
                        item.setPackageName(packageName);
                        item.setIcon(icon);
                        fourthPlaceAds.add(item);
                    }
                    notifyFourthPlace();
                }

                if (id.equalsIgnoreCase("2")) {
                    JSONArray adArray = place.getJSONArray("ads");

                    for (int j = 0; j < adArray.length(); j++) {
                        JSONObject ad = adArray.getJSONObject(j);
                        String name = ad.getString("name");
                        String packageName = ad.getString("package_name");
                        String icon = ad.getString("icon");
                        AdItem item = new AdItem();
                        item.setName(name);
                        item.setPackageName(packageName);
                        item.setIcon(icon);
                        secondPlaceAds.add(item);
                    }
                    notifySecondPlace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the flag as it was and then sets it. Only the first call per install returns false.
     * apply writes to disk in the background.
     */
    private boolean checkAndMarkInstalled() {
        SharedPreferences prefs = this.activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        boolean isInstalled = prefs.getBoolean(INSTALL_PREF_KEY, false);
        if (!isInstalled) {
            prefs.edit().putBoolean(INSTALL_PREF_KEY, true).apply();
        }
        return isInstalled;
    }

    private void requestDisplayAds() {
        try {

            // The endpoint name is appended directly, so baseUrl must already end with the path
            // separator.
            String url = this.baseUrl + "display_ads";

            DisplayAdsRequest request = new DisplayAdsRequest(this, Request.Method.POST, url, new DisplayAdsListener(this), new DisplayAdsErrorListener(this));

            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void notifySecondPlace() {
        // The listener is null unless the activity implements AdsReadyListener or setListener
        // was called. While it is null, the lists still fill but no one is told.
        if (this.listener != null) {
            this.listener.onAdsReady();
        }
    }

    private void notifyFirstPlace() {
        if (this.listener != null) {
            this.listener.onAdsReady();
        }
    }

    private void notifyFourthPlace() {
        if (this.listener != null) {
            this.listener.onAdsReady();
        }
    }

    private void notifySeventhPlace() {
        if (this.listener != null) {
            this.listener.onAdsReady();
        }
    }

    private void requestDownloadApp() {
        try {

            String url = this.baseUrl + "download_app";

            DownloadAppRequest request = new DownloadAppRequest(this, Request.Method.POST, url, new DownloadAppListener(this), new DownloadAppErrorListener(this));
            AppController.getInstance().addToRequestQueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * download_app goes out only on the first load per install, while display_ads goes out on
     * every load. The flag is set before the request is sent.
     */
    public void loadAds() {
        if (!checkAndMarkInstalled())
            requestDownloadApp();
        requestDisplayAds();
    }
    public void setListener(AdsReadyListener listener)
    {
    this.listener = listener;
    }
}
