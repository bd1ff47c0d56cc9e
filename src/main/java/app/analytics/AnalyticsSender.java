/*
 * Each run of this shared Runnable calls Analytics.sendEvents with false as its argument.
 */
package app.analytics;

import com.lorvarex.analytics.Analytics;

public final class AnalyticsSender implements Runnable {
    public static final AnalyticsSender INSTANCE = new AnalyticsSender();

    @Override
    final public void run() {
        Analytics.sendEvents(false);
    }
}
