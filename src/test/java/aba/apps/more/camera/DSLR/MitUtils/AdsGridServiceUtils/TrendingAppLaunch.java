package aba.apps.more.camera.DSLR.MitUtils.AdsGridServiceUtils;

import static org.robolectric.Shadows.shadowOf;

import aba.apps.more.camera.DSLR.R;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, with Robolectric as the host (not a test: mvn test leaves it out). With the ad
 * service's stand-in running, mvn -q test -Dtest=TrendingAppLaunch opens the app's launcher
 * activity, prints the grid and the banners, and writes target/trending-app.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrendingAppLaunch {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device's part: the mobile network's country.
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkCountryIso("us");
        // The launch intent's component names whichever activity the manifest marks as launcher;
        // it is loaded by name and cast to Activity.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        GridView grid = activity.findViewById(R.id.ads_gridview);
        // Icons arrive after names, so waiting on the drawables too keeps the printout and the
        // picture from showing blank icons. After five seconds it goes on anyway and prints
        // "missing".
        TrendingAppActivityTest.idleUntil(() -> grid.getChildCount() > 0 && iconsLoaded(grid));

        System.out.println("Grid (" + grid.getChildCount() + " ads):");
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            boolean icon = ((ImageView) cell.findViewById(R.id.appicon)).getDrawable() != null;
            System.out.println("  " + ((TextView) cell.findViewById(R.id.txt_grid_appname)).getText() + " | icon " + (icon ? "loaded" : "missing"));
        }
        System.out.println("Offline banner " + shown(activity, R.id.no_internet_layout) + ", ads header " + shown(activity, R.id.layout_adstext));

        View screen = activity.getWindow().getDecorView();
        // The NATIVE graphics mode declared on the class is what makes draw produce real pixels in
        // this bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and opening it fails if there is no
        // target folder there.
        try (FileOutputStream out = new FileOutputStream("target/trending-app.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/trending-app.png");
    }

    /**
     * Returns true for an empty grid, which is why launch also requires at least one child.
     */
    private static boolean iconsLoaded(GridView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (((ImageView) grid.getChildAt(i).findViewById(R.id.appicon)).getDrawable() == null) {
                return false;
            }
        }
        return true;
    }

    private static String shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }
}
