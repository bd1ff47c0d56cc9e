/*
 * Handles a failed med save as an RxJava error consumer: it records the throwable with
 * Crashlytics, calls DialogManager to dismiss and show the next dialog, navigates back out of the
 * form, then shows a long error toast.
 */
package app.med.action

import android.widget.Toast
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.modals.DialogManager
import com.lorvarex.ui.fragments.meds.MedFormFragment
import io.reactivex.functions.Consumer

class MedFormErrorHandler(private val fragment: MedFormFragment) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
        DialogManager.dismissAndShowNext()
        fragment.requireActivity().onBackPressed()
        Toast.makeText(MangoApp.instance, R.string.error_save_med, Toast.LENGTH_LONG).show()
    }
}
