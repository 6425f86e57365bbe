/*
 * Asks the system connectivity service, reached through the AppController instance, whether there
 * is an active network and whether it is connected.
 */
package aba.apps.more.camera.DSLR.MitUtils.AdsGridServiceUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the running application has a connected active network.
 */
public class ConnectionUtils {
    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) AppController.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, so null counts as offline
        // before isConnected is asked.
        return info != null && info.isConnected();
    }
}
