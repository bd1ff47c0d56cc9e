/*
 * Resets the raffle timing in the stored client config so a raffle comes due five seconds from
 * now, after cancelling scheduled tasks. With no config it polls the server and shows a retry
 * toast instead. The new next-timestamp goes to a RaffleTimestampTask, scheduled on the shared
 * scheduler for the same five seconds, which then rolls the raffle window forward.
 */
package app.ui.listeners2;

import android.widget.Toast;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.extensions.DateExtensionsKt;
import com.lorvarex.globals.Mango;
import com.lorvarex.networking.responses.ClientConfig;
import com.lorvarex.ui.fragments.DevelopmentFragment;
import com.lorvarex.util.ScheduledTasks;
import com.lorvarex.util.Util;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public final class ConfigRefreshTask implements Runnable {
    public final DevelopmentFragment fragment;

    public ConfigRefreshTask(DevelopmentFragment developmentFragment) {
        this.fragment = developmentFragment;
    }

    @Override
    public final void run() {
        ScheduledTasks.INSTANCE.cancelTasks();
        // Without a config nothing can be updated, so the server is polled and a short toast
        // asks to retry.
        if (Mango.getConfig() == null) {
            this.fragment.pollServer();
            Toast.makeText(this.fragment.getContext(), "Oops, error occurred. Check network and try again", Toast.LENGTH_SHORT).show();
            return;
        }
        DateTime now = new DateTime();
        DateTime timestamp = now.plusSeconds(5);
        ClientConfig config = Mango.getConfig();
        config.setCurrentServerTime(DateExtensionsKt.seconds(now));
        config.setRaffleNextTimestamp(DateExtensionsKt.seconds(timestamp));
        // The last raffle time is placed five seconds before the user's creation time.
        config.setRaffleLastTimestamp(DateExtensionsKt.seconds(MangoORM.getUser().getCreated().minusSeconds(5)));
        Mango.setConfig(config);
        Util.scheduler.schedule(new RaffleTimestampTask(timestamp), 5L, TimeUnit.SECONDS);
    }
}
