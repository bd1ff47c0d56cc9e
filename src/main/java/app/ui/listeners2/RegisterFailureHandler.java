/*
 * Shared RxJava error consumer for a failed registration call. It logs a failure event, captures
 * an analytics event carrying the Throwable's message, and then shows a long toast from a fixed
 * string resource.
 */
package app.ui.listeners2;

import android.widget.Toast;

import com.lorvarex.MangoApp;
import com.lorvarex.analytics.Analytics;
import com.lorvarex.globals.enums.Event;
import com.lorvarex.ui.fragments.RegisterFragment;

import io.reactivex.functions.Consumer;

public final class RegisterFailureHandler implements Consumer {

    public static final RegisterFailureHandler instance = new RegisterFailureHandler();

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        int defaultValue = RegisterFragment.DEFAULT_CODE;
        Event.log(Event.RegisterFailure);
        (new Analytics(Event.RegistrationApiError)).withError(error.getMessage()).captureWithoutKiss();
        Toast.makeText(MangoApp.instance, 2131822347, Toast.LENGTH_LONG).show();
    }
}
