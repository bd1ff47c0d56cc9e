package app.callbacks;

import app.analytics.AnalyticsSender;

import com.lorvarex.MangoApp;
import com.lorvarex.util.Util;

/**
 * Posted 600 ms after an activity pauses and removed when one resumes, so it runs only once the app
 * has gone to the background: the next resume counts as becoming active again, and the stored
 * analytics events are sent.
 */
public final class BackgroundRunnable implements Runnable {
    private final MangoApp app;

    public BackgroundRunnable(MangoApp app) {
        this.app = app;
    }

    @Override
    public void run() {
        app.becameActive = false;
        Util.submitTask(AnalyticsSender.INSTANCE);
    }
}
