/*
 * Forwards a tap on a prepopulated item to the adapter's callback listener, but only while that
 * item is not already added; otherwise the tap is ignored.
 */
package app.ui.listeners

import android.view.View
import com.lorvarex.struct.PrepopItem
import com.lorvarex.ui.adapters.CopayPrepopMedListAdapter

class PrepopItemClickListener(
    private val item: PrepopItem,
    private val adapter: CopayPrepopMedListAdapter
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (!item.isAdded) {
            adapter.callbackListener?.onItemClick(item)
        }
    }
}
