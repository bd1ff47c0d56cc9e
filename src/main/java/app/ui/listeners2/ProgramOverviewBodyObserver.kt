/*
 * Fills the program overview from each emitted body. The main text goes into the body TextView,
 * and the bullet points go into the overview list's adapter, followed by a full redraw.
 */
package app.ui.listeners2

import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.lorvarex.R
import com.lorvarex.networking.responses.HubBody
import com.lorvarex.ui.adapters.HubOverviewAdapter
import com.lorvarex.ui.fragments.HubProgramOverviewFragment

class ProgramOverviewBodyObserver(
    private val fragment: HubProgramOverviewFragment
) : Observer<HubBody?> {

    override fun onChanged(body: HubBody?) {
        // A null body is ignored, so the current text and list stay as they are.
        body ?: return
        // Both lookups use !!, so a missing view or id throws instead of being skipped.
        val bodyTextView = fragment.view?.findViewById<TextView>(R.id.program_overview_body)
        bodyTextView!!.text = body.mainText

        val recyclerView = fragment.view?.findViewById<RecyclerView>(R.id.hub_overview_recycler_view)
        (recyclerView!!.adapter as HubOverviewAdapter).let {
            it.texts = body.bulletPoints
            it.notifyDataSetChanged()
        }
    }
}
