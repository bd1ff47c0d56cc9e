/*
 * Handles a failed register request by closing the current dialog, logging the failure and showing
 * a network error toast.
 */
package app.ui.listeners2

import com.lorvarex.globals.enums.Event
import com.lorvarex.modals.DialogManager
import com.lorvarex.ui.fragments.LoginFragment
import com.lorvarex.util.Util
import io.reactivex.functions.Consumer

class LoginRegisterErrorConsumer(private val fragment: LoginFragment) : Consumer<Any?> {

    override fun accept(t: Any?) {
        // The cast only checks that the value is a Throwable; a non-Throwable throws here.
        t as Throwable

        DialogManager.dismissAndShowNext()
        Event.log(Event.RegisterFailure)
        // The toast goes through the UI thread helper because this consumer may run off the main
        // thread.
        Util.runOnUiThread(NetworkErrorToastRunnable.INSTANCE, fragment.activity)
    }

}
