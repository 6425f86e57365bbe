package aba.apps.more.camera.DSLR.MitUtils.AdsGridServiceUtils;

import aba.apps.more.camera.DSLR.MitUtils.UnderlineTextView;
import aba.apps.more.camera.DSLR.R;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Shows the place-7 ads in a grid. Implementing AdsReadyListener is what makes AdsLoader pick this
 * screen as its listener.
 */
public class TrendingAppActivity extends AppCompatActivity implements AdsLoader.AdsReadyListener {
		Activity activity;
		AdsLoader adsLoader;
		UnderlineTextView privacyText;
		private GridView gridView;

		RelativeLayout adsLayout;

		@Override
		public void onAdsReady() {
				// AdsLoader creates this list in its constructor, so the grid turns visible on
				// every call, even while the list is empty.
				if (adsLoader.seventhPlaceAds != null) {
						gridView.setVisibility(View.VISIBLE);
						adsLayout.setVisibility(View.VISIBLE);
						// A new adapter is built on each call, because the loader may call this
						// once per parsed place.
						AdsGridAdapter adapter = new AdsGridAdapter(activity, R.layout.ads_griditem, adsLoader.seventhPlaceAds);
						gridView.setAdapter(adapter);
						gridView.setOnItemClickListener(new GridItemClickListener(this));
				}
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);

				setContentView(R.layout.activity_trendind_app);
				this.activity = this;
				// A request may start here, but Volley delivers responses on the main thread after
				// onCreate returns. So the views looked up below are set before onAdsReady runs.
				adsLoader = new AdsLoader(activity);


				ImageView backButton = findViewById(R.id.btn_Adsback);

				RelativeLayout connectionLayout = findViewById(R.id.no_internet_layout);

				adsLayout = findViewById(R.id.layout_adstext);

				gridView = findViewById(R.id.ads_gridview);
				// The offline banner reflects the connection only at creation time and is not
				// updated later.
				connectionLayout.setVisibility(ConnectionUtils.isConnected() ? View.GONE : View.VISIBLE);

				backButton.setOnClickListener(new BackClickListener(this));
				privacyText = findViewById(R.id.privacy);
				privacyText.setOnClickListener(new PrivacyClickListener(this));
		}
}
