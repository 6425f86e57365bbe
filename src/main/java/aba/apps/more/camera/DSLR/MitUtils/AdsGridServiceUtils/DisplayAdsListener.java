package aba.apps.more.camera.DSLR.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

/**
 * Hands the display_ads response body to AdsLoader.parseAds on the main thread.
 */
class DisplayAdsListener implements Response.Listener<String> {
    final AdsLoader loader;

    DisplayAdsListener(AdsLoader loader) {
      this.loader = loader;
    }

    @Override
    public void onResponse(String response) {
      loader.parseAds(response);
    }
  }
