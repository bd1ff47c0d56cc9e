/*
 * Lists prescriptions, each as a medication name and a prescriber, in a fixed row layout. Binding
 * only copies the two strings into text views. Taps are handled by a HubPrescriptionClickListener,
 * which each ViewHolder builds at creation from the adapter and the holder itself.
 */
package com.lorvarex.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.HubPrescriptionClickListener
import com.lorvarex.R
import com.lorvarex.ui.nux.NuxDelegate
import com.lorvarex.ui.views.HubPrescriptionItemView
import com.lorvarex.viewmodels.hub.HubViewModel

/**
 * The constructor values are public vals so that objects holding this adapter can read them. The
 * adapter's own methods read only items.
 */
class HubPrescriptionListAdapter(val viewModel: HubViewModel, val nuxDelegate: NuxDelegate?, val isNux: Boolean?, val activationCode: String?, val onClickOverride: OnClickOverride? = null): RecyclerView.Adapter<HubPrescriptionListAdapter.ViewHolder>() {

    // list of items where first is medication name and second is prescriber
    var items: List<Pair<String, String>> = emptyList()

    override fun getItemCount(): Int {
        return items.count()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The row root must be a HubPrescriptionItemView, or the cast throws ClassCastException.
        val holderView = holder.itemView as HubPrescriptionItemView
        val medication: String = items[position].first
        val prescriber: String = items[position].second
        holderView.findViewById<TextView>(R.id.hub_medication_text).text = medication
        holderView.findViewById<TextView>(R.id.hub_prescriber_text).text = prescriber
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.hub_prescription, parent, false), this)
    }

    /**
     * The holder reaches back to the adapter so that taps reach the onboarding flow or onClickOverride.
     */
    class ViewHolder(view: View, adapter: HubPrescriptionListAdapter): RecyclerView.ViewHolder(view) {
        companion object {
            /**
             * Matches the 0 that RecyclerView returns by default, since this adapter does not
             * override getItemViewType.
             */
            const val DEFAULT_TYPE = 0
        }

        init {
            // The listener gets the holder rather than a fixed position, because one holder is
            // rebound to different rows as the list scrolls.
            view.setOnClickListener(HubPrescriptionClickListener(adapter, this))
        }
    }

    interface OnClickOverride {
        fun onOverrideClick()
    }
}
