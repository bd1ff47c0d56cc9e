package app.ui.listeners2;

import android.widget.Toast;

import com.lorvarex.MangoApp;
import com.lorvarex.R;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.modals.DialogManager;

import io.reactivex.functions.Consumer;

/**
 * Update email failure
 **/
public final class UpdateEmailErrorHandler implements Consumer<Throwable> {

    public static final UpdateEmailErrorHandler INSTANCE = new UpdateEmailErrorHandler();

    private UpdateEmailErrorHandler() {}

    @Override
    public final void accept(final Throwable throwable) {
        // Every failure, whatever the throwable, closes the wait dialog, logs the same event and
        // shows one generic toast; the throwable is never inspected.
        DialogManager.dismissAndShowNext();
        Event.log(Event.UpdateEmailFailure);
        Toast.makeText(MangoApp.instance, R.string.update_email_failure, Toast.LENGTH_LONG)
                .show();
    }
}
