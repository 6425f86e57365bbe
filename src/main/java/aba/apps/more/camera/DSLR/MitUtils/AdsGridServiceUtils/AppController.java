package aba.apps.more.camera.DSLR.MitUtils.AdsGridServiceUtils;

import aba.apps.more.camera.DSLR.AppInitializer;

import android.app.Application;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * Application subclass that publishes itself as a static singleton in onCreate. getInstance
 * returns null until the platform has run that method.
 */
public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();

    private static AppController instance;
    private RequestQueue requestQueue;

    private static Context appContext;
    private ImageLoader imageLoader;

    int selectedIndex = -1;
    public boolean isOffline = false;
    public boolean isLoading = false;
    public int maxItems = Integer.MAX_VALUE;

    public static AppController getInstance() {
        return instance;
    }

    public ImageLoader getImageLoader() {
        // Called first so that requestQueue is non-null before the ImageLoader is built around it.
        getRequestQueue();
        if (imageLoader == null) {
            imageLoader = new ImageLoader(this.requestQueue,
                    new BitmapLruCache());
        }

        return this.imageLoader;
    }
    public <T> void addToRequestQueue(Request<T> request) {
        // Every request carries the same tag, so all of them can be cancelled together through
        // TAG.
        request.setTag(TAG);

        getRequestQueue().add(request);
    }


    /**
     * The queue is created lazily once, then shared by every caller for the life of the process.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {

            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before AppInitializer runs, so code reached from init can already use
        // getInstance.
        instance = this;
        appContext = getApplicationContext();

        AppInitializer.getInstance().init(instance);
    }

}
