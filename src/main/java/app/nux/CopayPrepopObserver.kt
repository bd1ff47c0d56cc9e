/*
 * Replaces the copay adapter's items with each emitted list and redraws every row, so an empty
 * list clears the adapter.
 */
package app.nux

import androidx.lifecycle.Observer
import com.lorvarex.ui.adapters.CopayPrepopMedListAdapter
import com.lorvarex.struct.PrepopItem

class CopayPrepopObserver(private val adapter: CopayPrepopMedListAdapter) : Observer<List<PrepopItem>> {
    override fun onChanged(data: List<PrepopItem>) {
        adapter.items = data
        adapter.notifyDataSetChanged()
    }
}
