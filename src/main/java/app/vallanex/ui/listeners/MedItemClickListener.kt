/*
 * Handles a click on a scheduled medication row by forwarding the item to the adapter's callback
 * listener. Disabled items are ignored, and when the adapter's listener is null the click goes
 * nowhere.
 */
package app.vallanex.ui.listeners

import android.view.View
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.interfaces.Schedulable
import com.lorvarex.features.vallanex.domain.MedScheduled
import com.lorvarex.features.vallanex.ui.adapters.MedListAdapter

class MedItemClickListener(private val item: MedScheduled, private val adapter: MedListAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        // The enabled check gates everything, so a disabled row neither reads the user's
        // schedulables nor notifies the listener.
        if (item.isEnabled) {
            var isSelected = false
            val schedulables: MutableList<Schedulable> = MangoORM.getUser().getSchedulables()
            if (schedulables.isNotEmpty()) {
                for(schedulable in schedulables) {
                    if (schedulable.name.equals(item.med.name)) {
                        isSelected = true
                        break
                    }
                }
            }
            adapter.callbackListener?.onItemClick(item)
        }
    }
}
