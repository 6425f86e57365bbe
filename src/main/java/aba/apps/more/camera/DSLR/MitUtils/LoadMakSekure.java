package aba.apps.more.camera.DSLR.MitUtils;

import aba.apps.more.camera.DSLR.R;

import android.app.Activity;

/**
 * Gives the ad service's base URL, read from the mit_ads_service setting.
 */
public class LoadMakSekure {
    private final Activity activity;

    public LoadMakSekure(Activity activity) {
        this.activity = activity;
    }

    public String MitAdsService() {
        return activity.getString(R.string.mit_ads_service);
    }
}
