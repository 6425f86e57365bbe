package aba.apps.more.camera.DSLR.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failures are ignored, and the install flag is already set by then. So the request is never
 * retried.
 */
class DownloadAppErrorListener implements Response.ErrorListener {
    final AdsLoader loader;

    DownloadAppErrorListener(AdsLoader loader) {
      this.loader = loader;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
  }
