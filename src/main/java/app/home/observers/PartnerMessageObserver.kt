/*
 * Highlights the status tracker row that matches an incoming partner program message. The message
 * type is mapped to a status by PartnerProgramViewModel.hubStatusText, and that status is passed
 * to the tracker adapter's selectStatus.
 */
package app.home.observers

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.lorvarex.R
import com.lorvarex.features.home.ui.fragments.StatusTrackerFragment
import com.lorvarex.struct.PartnerProgramMessage
import com.lorvarex.ui.adapters.StatusTrackerAdapter
import com.lorvarex.viewmodels.PartnerProgramViewModel

internal class PartnerMessageObserver(private val fragment: StatusTrackerFragment) : Observer<PartnerProgramMessage> {

    override fun onChanged(message: PartnerProgramMessage?) {
        message?.let {
            // A null msgType is passed on as an empty string, so the update still happens.
            val type = PartnerProgramViewModel.hubStatusText(
                it.msgType ?: ""
            )
            // The fragment's view must exist when the message arrives, and the recycler's adapter
            // must be a StatusTrackerAdapter.
            val recycler = fragment.view!!.findViewById<RecyclerView>(R.id.trackerRecyclerView)
            (recycler.adapter as StatusTrackerAdapter).selectStatus(type)
        }
    }
}
