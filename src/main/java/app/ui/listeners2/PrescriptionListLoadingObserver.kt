/*
 * Hides the prescription list's message container whenever the loading flag becomes true. False or
 * null leave it as it is, so showing it again falls to other code such as
 * PrescriptionListVisibilityObserver.
 */
package app.ui.listeners2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.lorvarex.R
import com.lorvarex.ui.fragments.HubPrescriptionListFragment

class PrescriptionListLoadingObserver(private val fragment: HubPrescriptionListFragment) : Observer<Boolean> {

    override fun onChanged(loading: Boolean?) {
        if (loading != null && loading){
            (fragment.requireView().findViewById<ConstraintLayout>(R.id.messages_container)).visibility = View.GONE
        }
    }
}
