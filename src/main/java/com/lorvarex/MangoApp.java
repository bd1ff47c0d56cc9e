package com.lorvarex;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.multidex.MultiDexApplication;

import app.callbacks.AdjustAttributionListener;
import app.callbacks.ApptimizeIdSyncRunnable;
import app.callbacks.BackgroundRunnable;
import app.callbacks.DialogDismissListener;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.apptimize.Apptimize;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.stetho.DumperPluginsProvider;
import com.facebook.stetho.InspectorModulesProvider;
import com.facebook.stetho.Stetho;
import com.facebook.stetho.Stetho.InitializerBuilder;
import com.lorvarex.analytics.Analytics;
import com.lorvarex.components.AppComponent;
import com.lorvarex.components.DaggerAppComponent;
import com.lorvarex.components.modules.ApiModule;
import com.lorvarex.components.modules.AppModule;
import com.lorvarex.components.modules.PersistenceModule;
import com.lorvarex.components.modules.SerializationModule;
import com.lorvarex.domain.MangoORM;
import com.lorvarex.features.home.ui.activities.HomeActivity;
import com.lorvarex.globals.Mango;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.ui.activities.BaseActivity;
import com.lorvarex.util.StringUtil;
import com.lorvarex.util.Util;

import dagger.internal.Preconditions;

import io.branch.referral.Branch;

public class MangoApp extends MultiDexApplication {

    public AppComponent component;

    public static MangoApp instance;
    public boolean initialized = false;

    public String apptimizeId;
    public String pendingId;
    public String pendingUserId;
    public boolean becameActive;

    public BaseActivity currentActivity;
    public Fragment currentFragment;

    public Handler handler;
    public Runnable backgroundRunnable;

    /**
     * Gets the active home activity, if there is one.
     */
    public HomeActivity getHomeActivity() {
        // Test if currentActivity is a home activity
        if (currentActivity != null && currentActivity instanceof HomeActivity) {
            return (HomeActivity) currentActivity;
        }

        // The current activity isn't a home screen
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        // Handler() binds to the calling thread's looper, which is the main thread in
        // Application.onCreate, so the background task runs on the main thread.
        handler = new Handler();
        backgroundRunnable = new BackgroundRunnable(this);

        DaggerAppComponent.Builder componentBuilder = new DaggerAppComponent.Builder();
        // AppModule is the only required module; the others are built with default constructors
        // because this builder starts empty.
        Preconditions.checkBuilderRequirement(componentBuilder.appModule = new AppModule(this), AppModule.class);
        if (componentBuilder.serializationModule == null) {
            componentBuilder.serializationModule = new SerializationModule();
        }
        if (componentBuilder.persistenceModule == null) {
            componentBuilder.persistenceModule = new PersistenceModule();
        }
        if (componentBuilder.apiModule == null) {
            componentBuilder.apiModule = new ApiModule();
        }
        component = new DaggerAppComponent(componentBuilder.appModule, componentBuilder.serializationModule,
                componentBuilder.persistenceModule, componentBuilder.apiModule);

        // Generate a device id if none is stored yet.
        final String deviceId = Mango.getPrefs().getString("device_id", null);
        // A new id is written only when none is stored or the stored one is empty. apply() saves
        // it asynchronously, so the id is kept from then on.
        if (TextUtils.isEmpty(deviceId)) {
            final String generatedId = StringUtil.generateRandomId();
            Mango.getPrefs().edit().putString("device_id", generatedId).apply();
        }

        // Stetho inspection is enabled only in debuggable builds.
        if (Util.isDebuggable) {
            Stetho.initializeWithDefaults(this);

            // Add Stetho browser interface
            DumperPluginsProvider pluginsProvider = Stetho.defaultDumperPluginsProvider(this);
            InspectorModulesProvider inspectorModulesProvider = Stetho.defaultInspectorModulesProvider(this);
            InitializerBuilder builder = Stetho.newInitializerBuilder(this);
            builder.enableDumpapp(pluginsProvider);
            builder.enableWebKitInspector(inspectorModulesProvider);
            Stetho.initialize(builder.build());
        }

        AdjustConfig adjustConfig = new AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", "production");
        // Debuggable builds log at DEBUG and all others only at ERROR.
        LogLevel logLevel = Util.isDebuggable ? LogLevel.DEBUG : LogLevel.ERROR;
        adjustConfig.setLogLevel(logLevel);
        adjustConfig.setOnAttributionChangedListener(new AdjustAttributionListener(this));

        // Start Adjust unless the config is invalid or Adjust is already running
        // If the check fails, or the instance already holds an ActivityHandler, startup only logs
        // an error. A repeated start never replaces the existing handler.
        Adjust.onCreate(adjustConfig);

        Util.submitTask(new DialogDismissListener(this));

        // Branch's instance, which the splash's session and the users' referring params read
        Branch.getAutoInstance(this);

        //Facebook app event logging
        AppEventsLogger.activateApp(this);

        Apptimize.setup(this, "YOUR_APPTIMIZE_APP_KEY");

        // Fetch Apptimize Id
        apptimizeId = Apptimize.getUserId();

        // The Apptimize id is stored on the user only when one exists. The sync task below is
        // submitted either way.
        if (MangoORM.getUser() != null) {
            MangoORM.getUser().setApptimizeId(apptimizeId);
        }

        Util.submitTask(new ApptimizeIdSyncRunnable(this));

        // This is registered last, so Adjust resume and pause, activity tracking and the
        // background timer start only after all the setup above.
        registerActivityLifecycleCallbacks(new MangoLifecycleCallbacks());
    }

    public final class MangoLifecycleCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Chart current activity
            if (activity instanceof BaseActivity) {
                // Activities that are not a BaseActivity leave currentActivity as it is, which is
                // null after any pause.
                currentActivity = (BaseActivity) activity;
            }

            // Let Adjust know the app resumed
            Adjust.onResume();

            // Remove background task for now, we are still foreground
            handler.removeCallbacks(backgroundRunnable);

            // If We havn't registerd as activate yet
            if (!becameActive) {
                // Capture Event only if a user is present
                if (MangoORM.getUser() != null) {
                    new Analytics(Event.AppBecomeActive).capture();
                }

                // This is set even when no user exists, so in that case the event is skipped for
                // this activation rather than sent later.
                becameActive = true;
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Let Adjust know the app paused
            Adjust.onPause();

            // We are now in the background so have a delay
            handler.postDelayed(backgroundRunnable, 600L);

            // No activity is in the foreground now
            currentActivity = null;
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }

}
