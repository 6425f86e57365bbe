package aba.apps.more.camera.DSLR.MitUtils.AdsGridServiceUtils;

import android.view.View;

import aba.apps.more.camera.DSLR.MitUtils.PrivacyHelper;

class PrivacyClickListener implements View.OnClickListener {
    final TrendingAppActivity activity;

    PrivacyClickListener(TrendingAppActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      // The activity field is set to the activity itself in onCreate, so this opens the policy
      // from that screen.
      PrivacyHelper.openPrivacyPolicy(this.activity.activity);
    }
  }
