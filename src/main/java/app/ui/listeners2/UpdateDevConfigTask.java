/*
 * Development action that makes the raffle fall due almost at once. After cancelling scheduled
 * tasks, it rewrites the client config so that the server time is now, the next raffle is five
 * seconds away, and the last raffle was five seconds before the user was created. With no config
 * loaded, it polls the server and shows an error toast instead.
 */
package app.ui.listeners2;

import android.widget.Toast;

import com.lorvarex.domain.MangoORM;
import com.lorvarex.extensions.DateExtensionsKt;
import com.lorvarex.globals.Mango;
import com.lorvarex.networking.responses.ClientConfig;
import com.lorvarex.ui.fragments.DevelopmentFragment;
import com.lorvarex.util.ScheduledTasks;

import java.util.Objects;

import org.joda.time.DateTime;

public final class UpdateDevConfigTask implements Runnable {
    public final DevelopmentFragment fragment;

    public UpdateDevConfigTask(DevelopmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Objects.requireNonNull(this.fragment);
        DevelopmentFragment fragment = this.fragment;

        ScheduledTasks.INSTANCE.cancelTasks();

        if (Mango.getConfig() == null) {
            fragment.pollServer();
            Toast.makeText(fragment.getContext(), "Oops, error occurred. Check network and try again", Toast.LENGTH_SHORT).show();
        }
        else {
            DateTime now = new DateTime();
            DateTime raffleTime = now.plusSeconds(5);

            ClientConfig config = Mango.getConfig();
            // All three timestamps are in seconds, converted from Joda DateTime values by
            // DateExtensionsKt.seconds.
            config.setCurrentServerTime(DateExtensionsKt.seconds(now));
            config.setRaffleNextTimestamp(DateExtensionsKt.seconds(raffleTime));
            config.setRaffleLastTimestamp(DateExtensionsKt.seconds(MangoORM.getUser().getCreated().minusSeconds(5)));

            // The edited config is passed back through Mango.setConfig after all three fields are
            // changed.
            Mango.setConfig(config);
        }
    }
}
