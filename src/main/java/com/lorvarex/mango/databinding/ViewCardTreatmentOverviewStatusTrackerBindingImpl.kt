/*
 * Binds a status-tracker card to a CardStatusTracker: the header's headline goes into the status
 * text. When both the config and the latest message exist, the tracker list gets a fresh adapter
 * filled from the config, and the message's type selects a status in it. Bit 0x1 marks the
 * variable and 0x2 a full invalidation. No observable is registered, so field changes never
 * trigger a rebind.
 */
package com.lorvarex.mango.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvarex.features.home.domain.CardHeader
import com.lorvarex.features.home.domain.CardStatusTracker
import com.lorvarex.mango.R
import com.lorvarex.networking.responses.StatusTrackerConfig
import com.lorvarex.struct.PartnerProgramMessage
import com.lorvarex.struct.StatusTrackerItem
import com.lorvarex.ui.adapters.StatusTrackerAdapter
import com.lorvarex.viewmodels.PartnerProgramViewModel

class ViewCardTreatmentOverviewStatusTrackerBindingImpl : ViewCardTreatmentOverviewStatusTrackerBinding {

    @JvmField
    var mDirtyFlags: Long = -1L
    @JvmField
    val rootLayout: ConstraintLayout
    
    /**
     * Four slots and no includes; VIEW_IDS supplies slot 3, which the base class receives as a
     * FrameLayout.
     */
    constructor(component: DataBindingComponent?, root: View) : this(component, root, mapBindings(component, root, 4, null, VIEW_IDS))
    private constructor(component: DataBindingComponent?, root_: View, bindings: Array<Any?>) : super(component, root_, 0, bindings[3] as FrameLayout, bindings[2] as RecyclerView, bindings[1] as TextView) {
        this.rootLayout = bindings[0] as ConstraintLayout
        this.rootLayout.setTag(null)
        this.trackerList.setTag(null)
        this.statusText.setTag(null)
        root_.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    /**
     * Pending only while bits remain, since there is no included binding to ask.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2
        }
        requestRebind()
    }

    /**
     * Always false because no observable fields are registered, matching the zero count given to
     * the base class.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Only id 6 is accepted; it stores the tracker, sets 0x1 and schedules a rebind.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        when (variableId) {
            6 -> {
                this.mStatusTracker = variable as CardStatusTracker?
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                notifyPropertyChanged(6)
                requestRebind()
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    protected override fun executeBindings(): Unit {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val statusTracker = mStatusTracker
        var config: StatusTrackerConfig? = null
        var latestMessage: PartnerProgramMessage? = null
        var headline: String? = null
        // 0x3 covers both the variable and invalidation, so either change recomputes everything.
        val trackerFlags = dirtyFlags and 0x3L
        if (trackerFlags != 0L) {
            var header: CardHeader? = null
            if (statusTracker != null) {
                header = statusTracker.header
                config = statusTracker.config
                latestMessage = statusTracker.latestMessage
            }
            // A null tracker or header leaves the headline null, which clears the status text.
            headline = header?.headline
        }
        // The headline is set on any change, while the list may be left untouched: with a null
        // config or message it keeps its previous adapter and items.
        if (trackerFlags != 0L) {
            TextViewBindingAdapter.setText(statusText, headline)
        }
        // The list is bound only when the tracker's config and latestMessage are both non-null.
        if (trackerFlags != 0L && config != null && latestMessage != null) {
            val view = trackerList
            val trackerConfig = config!!
            val message = latestMessage!!
            // Each pass installs a new adapter and layout manager, then reads the adapter back
            // from the view to assign items and notify it.
            view.setAdapter(StatusTrackerAdapter())
            view.setLayoutManager(LinearLayoutManager(view.context))
            val adapter = view.adapter as StatusTrackerAdapter
            val companion = PartnerProgramViewModel.Companion
            val items: List<StatusTrackerItem> = companion.buildStatusTrackerItems(trackerConfig)
            adapter.items = items
            adapter.notifyDataSetChanged()
            val msgType = message.msgType
            // A missing msgType is passed to hubStatusText as an empty string, and the resulting
            // status is selected on the adapter just installed.
            val status = companion.hubStatusText(msgType ?: "")
            val currentAdapter = view.adapter as StatusTrackerAdapter?
            currentAdapter?.selectStatus(status)
        }
    }

    companion object {
        @JvmField
        val VIEW_IDS = SparseIntArray()
        init {
            // Maps the view with R.id.button into slot 3.
            VIEW_IDS.put(R.id.button, 3)
        }
    }

}
