/*
 * Starts a VIEW intent on the privacy_policy_url string resource, so whichever app handles that
 * URI opens the page.
 */
package aba.apps.more.camera.DSLR.MitUtils;

import aba.apps.more.camera.DSLR.R;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app's privacy policy page.
 */
public class PrivacyHelper {
    public static void openPrivacyPolicy(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.privacy_policy_url))));
    }
}
