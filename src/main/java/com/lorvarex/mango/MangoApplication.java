package com.lorvarex.mango;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.lorvarex.activities.MangoActivity;
import com.lorvarex.analytics.AnalyticsTracker;
import com.lorvarex.analytics.AnalyticsTracker.AnalyticsEvent;
import com.lorvarex.analytics.AnalyticsTracker.AnalyticsEventData;
import com.lorvarex.analytics.AnalyticsTracker.AnalyticsParam;
import com.lorvarex.core.ActivationState;
import com.lorvarex.core.AppInitializer;
import com.lorvarex.core.BitmapCache;
import com.lorvarex.core.MedFormService;
import com.lorvarex.core.MemoryCache;
import com.lorvarex.core.UserAccountPrefs;
import com.lorvarex.data.DataSyncManager;

import net.danlew.android.joda.JodaTimeAndroid;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * MangoApplication provides the main entry point into this application.
 */
public class MangoApplication extends Application {
    // The handle to this instance of MangoApplication
    private static MangoApplication instance;

    // This class' logging tag
    private static final String TAG = "MangoApplication";

    // Application managers
    private MemoryCache memoryCache;
    private MedFormService serviceManager;
    private DataSyncManager dataManager;
    private AnalyticsTracker analytics;

    // State for detecting when the app goes into the background
    private AtomicInteger activeCount;
    private Handler handler;
    private Runnable inactiveRunnable;
    private long lastPauseTime;

    // Application state flags
    private boolean debugMode   = false;
    private boolean appActive   = false;

    /**
     * Obtain this application's instance
     * @return the MangoApplication instance
     */
    public static MangoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // `instance` is set first so that `getInstance()`, which returns null until here, works
        // for everything called during the rest of startup.
        instance = this;
        instance.initMemoryCache();

        Context context = getApplicationContext();
        String version = getVersionName(context);
        Log.d(TAG, "onCreate starting for version: " + version);

        // Initialize the analytics tracker with the debuggable flag and whether this is a "0.000" version
        boolean isDebuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // Builds whose version name starts with "0.000" are reported to analytics as development
        // versions.
        boolean isDevVersion = version.startsWith("0.000");
        analytics = new AnalyticsTracker(getApplicationContext(), isDebuggable, isDevVersion);

        // Set up the flag for determining when the app goes into the background
        activeCount = new AtomicInteger(0);
        // The Handler is created in `onCreate` on the main thread, so the inactive check runs
        // there.
        handler = new Handler();
        inactiveRunnable = new Runnable() {
            @Override
            public void run() {
                onAppBecameInactive();
            }
        };

        // An `IllegalAccessError` from Joda-Time setup is swallowed so that app startup continues.
        try {
            JodaTimeAndroid.init(context);
        } catch (IllegalAccessError e) {
            // Ignored
        }

        // Application startup operations
        AppInitializer.init(context);
        ActivationState.getInstance().init(context);
        ActivationState.getInstance().register(context);
        BitmapCache.init(getApplicationContext());

        instance.initServices();
    }

    /**
     * Called when an activity pauses, allows us to set the application to inactive after some time
     */
    public void onActivityPaused(MangoActivity context) {
        activeCount.decrementAndGet();
        lastPauseTime = System.currentTimeMillis();
        // Going inactive is deferred 500 ms. A resume within that window removes the pending
        // callback, so moving from one activity to the next is not reported as going to the
        // background.
        handler.postDelayed(inactiveRunnable, 500);
    }

    /**
     * Called when an activity resumes operation
     */
    public void onActivityResumed(MangoActivity context) {
        handler.removeCallbacks(inactiveRunnable);
        int count = activeCount.incrementAndGet();
        long now = System.currentTimeMillis();

        // This fires only for the first resumed activity after more than 500 ms without any.
        // Example: pause at t=1000 and resume at t=1300 gives a 300 ms gap, so no event. Resuming
        // at t=1800 gives 800 ms and triggers it. On the first launch `lastPauseTime` is 0, so the
        // first resume counts.
        if ((count == 1) && (now - lastPauseTime > 500)) {
            // We were in the background for more than half a second
            onAppBecameActive(context);
        }
    }

    /**
     * Returns the state of the application (with respect to background / foreground processing)
     * @return true of the app has an active activity in the foreground
     */
    public boolean hasActiveActivities() {
        return activeCount.get() > 0;
    }

    /**
     * Called when the app transitions from the background to the foreground
     * @param activity The activity that has resumed processing
     */
    private void onAppBecameActive(MangoActivity activity) {
        Log.d(TAG, "Application became active");

        // Analytics tracking
        getInstance().getAnalytics().trackScreen(activity);
        // `onAppBecameInactive` does not clear this flag. Only `setAppActive` does.
        appActive = true;

        // Update the user level param
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                MangoApplication.getInstance().getAnalytics().track(
                    new AnalyticsEventData(
                        AnalyticsParam.USER_LEVEL,
                        Integer.toString(UserAccountPrefs.getUserLevel())
                    )
                );
                return null;
            }
        };

        task.execute();
    }

    /**
     * Called when the application is backgrounded or there are no longer any active activities
     */
    private void onAppBecameInactive() {
        getInstance().getAnalytics().track(AnalyticsEvent.APP_BECAME_INACTIVE);
        Log.d(TAG, "Application became inactive");
    }

    /**
     * Initialize various service managers on application startup
     */
    protected void initServices() {
        dataManager = new DataSyncManager(this);
        serviceManager = new MedFormService(this);

        // The service manager is started again on every sync notification.
        dataManager.addListener(new DataSyncManager.SyncListener() {
            @Override
            public void onSync() {
                serviceManager.start();
            }
        });
    }

    /**
     * Initializes the in-memory cache such that we reserve a tenth of the
     * VM's maximum memory for it.
     */
    private void initMemoryCache() {
        // The cast binds before the division, so `maxMemory` is truncated to int and then divided.
        // Example: 268435456 bytes (256 MiB) gives a cache of 26843545.
        int cacheSize = (int)Runtime.getRuntime().maxMemory() / 10;
        memoryCache = new MemoryCache(cacheSize);
    }

    /**
     * Get the in-memory cache
     *
     * @return MemoryCache
     */
    public MemoryCache getCache() {
        return memoryCache;
    }

    /**
     * Get the service manager.
     *
     * @return MedFormService
     */
    public MedFormService getServiceManager() {
        return serviceManager;
    }

    /**
     * Get the data manager.
     *
     * @return DataSyncManager
     */
    public DataSyncManager getDataManager() {
        return dataManager;
    }

    public AnalyticsTracker getAnalytics() {
        return analytics;
    }

    /**
     * @return the version name of the application from AndroidManifest
     */
    public static String getVersionName(Context context) {
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }
        return pInfo.versionName;
    }


    /**
     * Check app active
     *
     * @return boolean
     */
    public boolean isAppActive() {
        return appActive;
    }

    /**
     * Set app active
     */
    public void setAppActive(boolean appActive) {
        this.appActive = appActive;
    }

    /**
     * Check debug mode
     *
     * @return boolean
     */
    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * Check whether the application is not debuggable
     *
     * @return boolean
     */
    public boolean isReleaseBuild() {
        try {
            return (getApplicationContext().getPackageManager()
                    .getPackageInfo(getApplicationContext().getPackageName(), 0)
                    .applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing own package is treated as an impossible state and rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
