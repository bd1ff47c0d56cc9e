/*
 * Shared runnable that adds 5 extra to the current user's day; unlike the survey reward, it does
 * not recalculate the level.
 */
package app.splash;

import com.lorvarex.domain.MangoORM;

public final class TodayDayBonusAwarder implements Runnable {
	public static final TodayDayBonusAwarder INSTANCE;

	static {
		INSTANCE = new TodayDayBonusAwarder();
	}

	@Override
	public final void run() {
		MangoORM.getUser().todayDay().addExtra(5);
	}
}
