package aba.apps.more.camera.DSLR.MitUtils.AdsGridServiceUtils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final TrendingAppActivity activity;

    GridItemClickListener(TrendingAppActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
      // The position indexes seventhPlaceAds, the same list the grid adapter shows, so grid
      // positions and list entries line up.
      String pkg = activity.adsLoader.seventhPlaceAds.get(position).getPackageName();
      // Opens the store page via a market: URI. Without an app that handles it, the store's web
      // page opens instead.
      String details = "details?id=" + pkg + "&&referrer=aba.apps.more.camera.DSLR";
      try {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + details)));
      } catch (ActivityNotFoundException e) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + details)));
      }
    }
  }
