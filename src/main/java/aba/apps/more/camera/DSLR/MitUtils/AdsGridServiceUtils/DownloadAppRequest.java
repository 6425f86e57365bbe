package aba.apps.more.camera.DSLR.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * POSTs only the package name. loadAds sends it once per install, guarded by a preferences flag.
 */
class DownloadAppRequest extends StringRequest {
    final AdsLoader owner;

    DownloadAppRequest(AdsLoader owner, int method, String url, Response.Listener<String> listener,
        Response.ErrorListener errorListener) {
      super(method, url, listener, errorListener);

      this.owner = owner;
    }

    @Override
    public String getBodyContentType() {
      return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    @Override
    protected Map<String, String> getParams() {
      Map<String, String> params = new HashMap<>();
      params.put("package_name", owner.activity.getPackageName());
      return params;
    }
  }
