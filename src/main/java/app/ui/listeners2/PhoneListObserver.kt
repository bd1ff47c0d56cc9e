/*
 * Puts each emitted phone list into the adapter of the fragment's phone RecyclerView and redraws
 * the whole list.
 */
package app.ui.listeners2

import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.Observer
import com.lorvarex.R
import com.lorvarex.ui.adapters.PhoneListItem
import com.lorvarex.ui.adapters.ProgramPhoneListAdapter
import com.lorvarex.ui.fragments.PhoneListFragment

class PhoneListObserver(
    private val fragment: PhoneListFragment
) : Observer<List<PhoneListItem>> {

    override fun onChanged(result: List<PhoneListItem>) {
        // The !! throws if the fragment has no view or no phone_list, and the cast expects a
        // ProgramPhoneListAdapter.
        val phoneList = fragment.view?.findViewById<RecyclerView>(R.id.phone_list)
        (phoneList!!.adapter as ProgramPhoneListAdapter).let {
            it.items = result
            it.notifyDataSetChanged()
        }
    }
}
