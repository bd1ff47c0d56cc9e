/*
 * Runnable that awards the survey badge to the user captured at construction.
 */
package app.splash;

import com.lorvarex.domain.User;
import com.lorvarex.globals.enums.BadgeIcon;

public final class SurveyBadgeAwarder implements Runnable {
	public final User user;

	@Override
	public final void run() {
		this.user.awardBadge(BadgeIcon.Survey);
	}

	public SurveyBadgeAwarder(User user) {
		this.user = user;
	}
}
