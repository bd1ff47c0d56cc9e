/*
 * Fills the status tracker list whenever a non-null config arrives.
 * PartnerProgramViewModel.buildStatusTrackerItems turns the config into rows, which replace the
 * items of the tracker RecyclerView's adapter.
 */
package app.home.observers

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.lorvarex.R
import com.lorvarex.features.home.ui.fragments.StatusTrackerFragment
import com.lorvarex.networking.responses.StatusTrackerConfig
import com.lorvarex.ui.adapters.StatusTrackerAdapter
import com.lorvarex.viewmodels.PartnerProgramViewModel

internal class StatusTrackerConfigObserver(private val fragment: StatusTrackerFragment)
    : Observer<StatusTrackerConfig?> {

    override fun onChanged(statusTrackerConfig: StatusTrackerConfig?) {
        statusTrackerConfig?.let {
            // Null configs are skipped. Otherwise the fragment's view must already exist, and the
            // adapter must be a StatusTrackerAdapter, or the cast throws.
            val recycler = fragment.view!!
                .findViewById<RecyclerView>(R.id.trackerRecyclerView)
            val adapter = recycler.adapter as StatusTrackerAdapter
            adapter.items = PartnerProgramViewModel.buildStatusTrackerItems(it)
        }
    }
}
