package aba.apps.more.camera.DSLR.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;

/**
 * Stores the raw download_app response. Nothing in these classes reads it further.
 */
class DownloadAppListener implements Response.Listener<String> {
    final AdsLoader loader;

    DownloadAppListener(AdsLoader loader) {
      this.loader = loader;
    }

    @Override
    public void onResponse(String response) {
      loader.downloadResult = response;
    }
  }
