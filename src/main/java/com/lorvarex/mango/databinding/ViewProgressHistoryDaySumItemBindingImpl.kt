/*
 * Binds one day of progress history. setVariable stores a DaySummary and schedules a rebind, and
 * executeBindings turns its date into a relative label (Tomorrow, Today, Yesterday or a medium
 * date) and its activity counts into a detail line. Dirty bits in mDirtyFlags, set and read under
 * the instance lock, decide whether a pass touches the views.
 */
package com.lorvarex.mango.databinding

import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.lorvarex.mango.R
import com.lorvarex.struct.DaySummary
import com.lorvarex.util.DateUtil
import com.lorvarex.util.StringUtil
import com.lorvarex.util.Util
import org.joda.time.LocalDate

class ViewProgressHistoryDaySumItemBindingImpl : ViewProgressHistoryDaySumItemBinding {
    /**
     * Every bit is set until the constructor's invalidateAll narrows them to 0x2.
     */
    private var mDirtyFlags: Long = -1

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, ViewDataBinding.mapBindings(
            bindingComponent,
            root, 3, null, null
        )
    )

    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any?>
    ) : super(
        bindingComponent,
        root,
        0,
        bindings[1] as TextView?,
        bindings[2] as TextView?
    ) {
        summaryTextView.setTag(null)
        frameLayout = bindings[0] as FrameLayout
        frameLayout.setTag(null)
        detailTextView.setTag(null)
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Sets rather than ORs 0x2, which the 0x3 mask in executeBindings treats as a full
            // rebind.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // 6 is the id of the layout's binding variable
        if (6 == variableId) {
            summary = variable as DaySummary?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(6)
            requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val summary = summary
        if (dirtyFlags and 0x3L != 0L) {
            // summary must be set before any pass that finds dirty bits; a null value throws
            // NullPointerException here.
            summary!!
            // Resets to the default typeface first, so a reused view that was bold for Today loses
            // the bold for any other date.
            summaryTextView.typeface = null
            when {
                // Each branch compares against the device's current date, read fresh from
                // LocalDate(); a date two or more days away from it falls to the medium date
                // pattern.
                summary.date.isEqual(LocalDate().plusDays(1)) -> {
                    summaryTextView.setText(R.string.Tomorrow)
                }
                summary.date.isEqual(LocalDate()) -> {
                    summaryTextView.setText(R.string.Today)
                    summaryTextView.setTypeface(summaryTextView.typeface, Typeface.BOLD)
                }
                summary.date.isEqual(LocalDate().minusDays(1)) -> {
                    summaryTextView.setText(R.string.Yesterday)
                }
                else -> {
                    summaryTextView.text = summary.date.toString(DateUtil.mediumDatePattern)
                }
            }
            // Today always shows NoActivityYet, even with points earned. Any other day shows
            // PlusPoints if points, misses or takes is positive, so a day with one miss and 0
            // points still formats PlusPoints with 0.
            if (!summary.date.isEqual(LocalDate()) && (summary.points > 0 || summary.medMisses > 0 || summary.medTakes > 0)) {
                detailTextView.text =
                    StringUtil.getStringWithArgs(R.string.PlusPoints, summary.points)
                detailTextView.setTextColor(Util.getColor(R.color.colorPrimaryLight))
            } else {
                detailTextView.setText(R.string.NoActivityYet)
                detailTextView.setTextColor(Util.getColor(R.color.colorPrimaryDarkest))
            }
        }
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    private val frameLayout: FrameLayout
}
