/*
 * Shows the text of each emitted header as the program overview title.
 */
package app.ui.listeners2

import android.widget.TextView
import androidx.lifecycle.Observer
import com.lorvarex.R
import com.lorvarex.networking.responses.HubHeader
import com.lorvarex.ui.fragments.HubProgramOverviewFragment

class ProgramOverviewHeaderObserver(
    private val fragment: HubProgramOverviewFragment
) : Observer<HubHeader?> {

    override fun onChanged(header: HubHeader?) {
        // Null headers are skipped and the old title stays. A missing view or title id throws at
        // the !!.
        header ?: return
        val titleTextView = fragment.view?.findViewById<TextView>(R.id.program_overview_title)
        titleTextView!!.text = header.text
    }
}
