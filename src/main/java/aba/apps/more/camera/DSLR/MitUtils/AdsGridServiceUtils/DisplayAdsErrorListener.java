package aba.apps.more.camera.DSLR.MitUtils.AdsGridServiceUtils;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Only logs the failure. The ad lists stay empty and the listener is not called.
 */
class DisplayAdsErrorListener implements Response.ErrorListener {
    final AdsLoader loader;

    DisplayAdsErrorListener(AdsLoader loader) {
      this.loader = loader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
      Log.e("Error Grid Ads", "==>" + error.getMessage());
    }
  }
