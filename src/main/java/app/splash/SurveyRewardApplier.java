/*
 * Adds 10 extra to the user's current day, then recalculates the user's level so the bonus is
 * counted.
 */
package app.splash;

import com.lorvarex.domain.User;

public final class SurveyRewardApplier implements Runnable {
	public final User user;

	@Override
	public final void run() {
		this.user.todayDay().addExtra(10);
		this.user.calculateLevel(true);
	}

	public SurveyRewardApplier(User user) {
		this.user = user;
	}
}
