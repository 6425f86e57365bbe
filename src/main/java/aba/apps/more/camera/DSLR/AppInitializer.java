package aba.apps.more.camera.DSLR;

import android.app.Application;

/**
 * App-wide singleton that AppController initialises with itself at start. It holds that
 * application.
 */
public class AppInitializer {
    private static final AppInitializer instance = new AppInitializer();

    private Application application;

    public static AppInitializer getInstance() {
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }
}
