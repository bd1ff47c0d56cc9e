/*
 * Feeds a sticky-header list of factor rows and text headers from one items list. The same list
 * also backs StickyHeaderHandler. Factor rows show up to three factors. Each factor is drawn
 * selected when selectedFactors contains it, and each carries the shared factorClickListener.
 */
package com.lorvarex.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.FactorClickListener
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler
import com.lorvarex.R
import com.lorvarex.struct.Factor
import com.lorvarex.ui.views.symptoms.FactorItemView
import com.lorvarex.ui.views.symptoms.FactorListItemView
import com.lorvarex.ui.views.symptoms.RecordFactorLayout

class FactorListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderHandler {

    /**
     * Each entry is either a FactorItem, holding factor1 and optional factor2 and factor3, or a
     * header. This list defines both the rows and the positions the sticky-header library reads.
     */
    var items: List<RecordFactorLayout.Item> = ArrayList()

    /**
     * Membership is checked with contains, so it depends on Factor equality. Changing the list
     * only shows up after rows are rebound.
     */
    var selectedFactors: List<Factor> = ArrayList()

    // Toggles the selection of the clicked factor
    val factorClickListener: View.OnClickListener = FactorClickListener(this)

    // region StickyHeaderHandler
    override fun getAdapterData() = items
    // endregion

    override fun getItemViewType(position: Int): Int {
        // Any item that is not a FactorItem gets the text type. That type inflates the
        // sticky-header layout. Example: [HeaderItem, FactorItem] gives view types 1 then 0.
        return when (items[position]) {
            is RecordFactorLayout.FactorItem -> FACTOR_VIEW_TYPE
            else -> TEXT_VIEW_TYPE
        }
    }

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view = when (viewType) {
            FACTOR_VIEW_TYPE -> LayoutInflater.from(parent.context).inflate(R.layout.record_log_factor_field, parent, false)
            else -> LayoutInflater.from(parent.context).inflate(R.layout.sticky_header_view, parent, false)
        }

        return object : RecyclerView.ViewHolder(view) {}

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = items[position] as? RecordFactorLayout.FactorItem

        // A factor item is bound only if its view really is a FactorListItemView. Otherwise
        // nothing is drawn for it.
        if (item != null) {
            val holderLayout = holder.itemView as? FactorListItemView

            if (holderLayout != null) {

                val firstItem = holderLayout.findViewById<View>(R.id.item_1) as FactorItemView
                val firstData = item.factor1
                // factor1 is always present and always shown. Only the second and third slots can
                // be empty.
                firstItem.bindFactor(firstData, selectedFactors.contains(firstData), factorClickListener)

                val secondItem = item.factor2
                if (secondItem != null) {
                    // VISIBLE is set again on purpose, because a recycled row may have hidden this
                    // slot for an earlier item.
                    holderLayout.findViewById<View>(R.id.item_2).visibility = View.VISIBLE
                    val secondView = holderLayout.findViewById<View>(R.id.item_2) as FactorItemView
                    secondView.bindFactor(secondItem, selectedFactors.contains(secondItem), factorClickListener)
                } else {
                    // INVISIBLE keeps the slot's space, so a row with fewer factors stays aligned
                    // in columns. Example: a FactorItem with factor2 and factor3 both null shows
                    // one factor in the first slot and two blank slots.
                    holderLayout.findViewById<View>(R.id.item_2).visibility = View.INVISIBLE
                }

                val thirdItem = item.factor3

                if (thirdItem != null) {
                    holderLayout.findViewById<View>(R.id.item_3).visibility = View.VISIBLE
                    val thirdView = holderLayout.findViewById<View>(R.id.item_3) as FactorItemView
                    thirdView.bindFactor(thirdItem, selectedFactors.contains(thirdItem), factorClickListener)
                } else {
                    holderLayout.findViewById<View>(R.id.item_3).visibility = View.INVISIBLE
                }



            }
        }

        // Header text is applied only when the item is a HeaderItem with non-null text and the row
        // view is a TextView.
        val text = (items[position] as? RecordFactorLayout.HeaderItem)?.text
        if (text != null) {
            val view = holder.itemView as? TextView
            view?.text = text
        }


    }

    companion object {
        const val FACTOR_VIEW_TYPE = 0
        private const val TEXT_VIEW_TYPE = 1
    }
}
