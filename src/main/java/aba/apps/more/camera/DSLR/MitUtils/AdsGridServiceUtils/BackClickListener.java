package aba.apps.more.camera.DSLR.MitUtils.AdsGridServiceUtils;

import android.view.View;

/**
 * Closes the screen when the back button is tapped.
 */
class BackClickListener implements View.OnClickListener {
    final TrendingAppActivity activity;

    BackClickListener(TrendingAppActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      activity.finish();
    }
  }
