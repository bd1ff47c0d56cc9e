/*
 * Sets the message container's visibility from the list visibility flag, with loading taking
 * priority. While the view model reports loading, the container stays hidden. Otherwise it is
 * hidden when show is true and shown when show is false.
 */
package app.ui.listeners2

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.lorvarex.R
import com.lorvarex.ui.fragments.HubPrescriptionListFragment

class PrescriptionListVisibilityObserver(private val fragment: HubPrescriptionListFragment) : Observer<Boolean?> {

    override fun onChanged(show: Boolean?) {
        // A null show value leaves the container untouched.
        if (show != null){
            // A null loading value counts as not loading.
            val loading = fragment.getViewModel().isLoading.value == true
            if (loading){
                (fragment.requireView().findViewById<ConstraintLayout>(R.id.messages_container)).visibility = View.GONE
            }else{
                if(show){
                    fragment.requireView().findViewById<ConstraintLayout>(R.id.messages_container).visibility = View.GONE
                }else{
                    fragment.requireView().findViewById<ConstraintLayout>(R.id.messages_container).visibility = View.VISIBLE
                }
            }
        }
    }
}
