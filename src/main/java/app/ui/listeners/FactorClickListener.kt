/*
 * Toggles a factor item's selection on each tap, adds or removes that factor in the adapter's
 * selected set to match, redraws the item and the list, then logs the tap.
 */
package app.ui.listeners

import android.view.View
import com.lorvarex.globals.enums.Event
import com.lorvarex.ui.adapters.FactorListAdapter
import com.lorvarex.ui.views.symptoms.FactorItemView

class FactorClickListener(private val adapter: FactorListAdapter): View.OnClickListener {
    override fun onClick(v: View?) {
        v as FactorItemView
        v.factorSelected = !v.factorSelected
        if (!v.factorSelected) {
            adapter.selectedFactors -= v.factor
        } else {
            // The contains check keeps an already present factor from being added a second time.
            if (!adapter.selectedFactors.contains(v.factor)) {
                adapter.selectedFactors += v.factor
            }
        }
        v.refreshViews()
        adapter.notifyDataSetChanged()

        Event.log(Event.FactorRecordModalFactorTapped)
    }
}
