/*
 * Adds 10 through addExtra to the user's today record, recalculates the level with true, then
 * awards the FirstCareRecipient badge, in that order.
 */
package app.ui.callbacks;

import com.lorvarex.domain.User;
import com.lorvarex.globals.enums.BadgeIcon;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class AwardFirstCareRecipientTask implements Runnable {
  public final User user;

  @Override public final void run() {
    user.todayDay().addExtra(10);
    user.calculateLevel(true);
    user.awardBadge(BadgeIcon.FirstCareRecipient);
  }
}
