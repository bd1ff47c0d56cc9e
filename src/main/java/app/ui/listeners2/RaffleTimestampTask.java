/*
 * Rolls the raffle window forward from the given time: that time becomes the last raffle
 * timestamp, seven days later becomes the next one, and a raffle notification is scheduled for
 * that time.
 */
package app.ui.listeners2;

import com.lorvarex.MangoApp;
import com.lorvarex.extensions.DateExtensionsKt;
import com.lorvarex.globals.Mango;
import com.lorvarex.notifications.RaffleNotificationManager;

import org.joda.time.DateTime;

public final class RaffleTimestampTask implements Runnable {
    public final DateTime timestamp;

    public RaffleTimestampTask(DateTime dateTime) {
        this.timestamp = dateTime;
    }

    @Override
    public final void run() {
        DateTime dateTime = this.timestamp;
        // A config must be set in Mango when this runs.
        Mango.getConfig().setRaffleLastTimestamp(DateExtensionsKt.seconds(dateTime));
        Mango.getConfig().setRaffleNextTimestamp(DateExtensionsKt.seconds(dateTime.plusDays(7)));
        RaffleNotificationManager.INSTANCE.scheduleRaffleNotification(dateTime, MangoApp.instance);
    }
}
