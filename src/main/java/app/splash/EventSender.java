/*
 * Stateless runnable, shared through one instance, that asks analytics to send its events with the
 * flag set to false.
 */
package app.splash;

import com.lorvarex.analytics.Analytics;

public final class EventSender implements Runnable {
	public static final EventSender INSTANCE;

	static {
		INSTANCE = new EventSender();
	}

	@Override
	public final void run() {
		Analytics.sendEvents(false);
	}
}
