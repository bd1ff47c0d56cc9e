/*
 * Binds a list of CheckMed rows and attaches toggle, increment and decrement click listeners to
 * each one. Each row's quantityText is kept in step with its observable quantity in two ways: bind
 * writes the text once, and a property-changed callback rewrites it on later changes.
 * formatQuantity builds the text for both paths.
 */
package com.lorvarex.features.progress.ui.adapters

import androidx.databinding.Observable
import androidx.recyclerview.widget.RecyclerView
import java.util.IdentityHashMap
import com.lorvarex.features.progress.models.CheckMed
import com.lorvarex.features.progress.models.ScheduleDetail
import com.lorvarex.globals.MangoLookup
import com.lorvarex.globals.enums.Morph
import com.lorvarex.mango.BR
import com.lorvarex.mango.R
import com.lorvarex.ui.adapters.BaseAdapter
import com.lorvarex.util.StringUtil.getString
import com.lorvarex.util.Util
import kotlinx.android.synthetic.main.view_item_check_med.view.*
import app.progress.listeners.CheckMedDecrementListener
import app.progress.listeners.CheckMedIncrementListener
import app.progress.listeners.CheckMedToggleListener

class CheckMedListAdapter(
    val items: MutableList<CheckMed>,
    val scheduleDetail: ScheduleDetail
) : BaseAdapter<CheckMed>(null) {

  /**
   * Keyed by object identity rather than equals, so each quantity observable gets one callback
   * however often its row is rebound.
   */
  private val quantityCallbacks = IdentityHashMap<Observable, Observable.OnPropertyChangedCallback>()

  fun getItemForPosition(pos: Int): Any =
      items[pos]

  override fun getItemCount(): Int = items.size

  override fun getLayoutId(position: Int): Int = R.layout.view_item_med_check

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    (holder as ViewHolder)
    val med = items[position]

    holder.itemView.cb_schedule_detail_toggle.setOnClickListener(
        CheckMedToggleListener(med, this, position)
    )
    holder.itemView.image_view_up.setOnClickListener(CheckMedIncrementListener(med))
    holder.itemView.image_view_down.setOnClickListener(CheckMedDecrementListener(med))

    // Set directly on bind because the callback below only fires on later changes to quantity.
    med.quantityText.set(formatQuantity(med.quantity.get(), med.med.morph))

    // getOrPut creates and registers the callback only the first time this observable is bound;
    // later binds find it and add nothing.
    quantityCallbacks.getOrPut(med.quantity) {
      object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(observable: Observable?, i: Int) {
          med.quantityText.set(formatQuantity(med.quantity.get(), med.med.morph))
        }
      }.also { med.quantity.addOnPropertyChangedCallback(it) }
    }

    holder.binding.setVariable(BR.obj, med)
    holder.binding.executePendingBindings()
  }

  /**
   * A quantity of 1.0 asks for singular units (second argument false). A quantity of 0.0 shows the
   * quantity_default string in place of a number and still asks for plural units, since 0.0 !=
   * 1.0.
   */
  fun formatQuantity(quantity: Double, morph: Morph): String {
    val units = MangoLookup.getUnitsForForm(morph, quantity != 1.0)
    val quantityText = if (quantity == 0.0) getString(R.string.quantity_default)
    else Util.oneDecimalFormat.format(quantity)
    return "$quantityText $units"
  }

}
