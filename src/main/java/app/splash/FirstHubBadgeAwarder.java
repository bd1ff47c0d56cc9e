/*
 * Shared runnable that awards the first hub enrollment badge to whichever user the ORM returns
 * when it runs.
 */
package app.splash;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.globals.enums.BadgeIcon;

public final class FirstHubBadgeAwarder implements Runnable {
	public static final FirstHubBadgeAwarder INSTANCE;

	static {
		INSTANCE = new FirstHubBadgeAwarder();
	}

	@Override
	public final void run() {
		MangoORM.getUser().awardBadge(BadgeIcon.FirstHubProgramEnrollment);
	}
}
