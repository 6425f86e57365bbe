package aba.apps.more.camera.DSLR.MitUtils.AdsGridServiceUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * POSTs a form-encoded body with this app's package name and the loader's network country code.
 */
class DisplayAdsRequest extends StringRequest {
    final AdsLoader owner;

    DisplayAdsRequest(AdsLoader owner, int method, String url, Response.Listener<String> listener,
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
      // Volley reads these values when the body is built, so they come from the owner at send
      // time.
      Map<String, String> params = new HashMap<>();
      params.put("package_name", owner.activity.getPackageName());
      params.put("country", owner.countryCode);
      return params;
    }
  }
