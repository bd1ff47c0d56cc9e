/*
 * Binds a schedule card to a ScheduleDetail. The detail's type chooses between the included habit
 * card and the medication list with its action button. The checked-medication count sets the
 * button's label and enabled state, and the expand flag shows or hides the content area. Setters
 * and observable callbacks only OR bits into mDirtyFlags and request a rebind: 0x1 for the count,
 * 0x2 for the expand flag, 0x4 for the detail and 0x8 for a full invalidation. executeBindings
 * then snapshots and clears those bits and reapplies only the view groups whose mask matches, and
 * the included habit binding is invalidated, given the lifecycle owner and executed alongside.
 */
package com.lorvarex.mango.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvarex.domain.Habit
import com.lorvarex.features.progress.models.CheckMed
import com.lorvarex.features.progress.models.ScheduleDetail
import com.lorvarex.features.progress.models.ScheduleType
import com.lorvarex.features.progress.ui.adapters.CheckMedListAdapter
import com.lorvarex.mango.BR
import com.lorvarex.mango.R
import com.lorvarex.util.DateUtil
import com.lorvarex.util.StringUtil
import com.lorvarex.util.Util

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.base.AbstractDateTime

class ViewCardTemplateScheduleBindingImpl : ViewCardTemplateScheduleBinding {

    /**
     * Pending-change bitmask shared by the setters, the observable callbacks and executeBindings;
     * every write happens inside synchronized(this). The -1 start value is replaced by 0x8 when
     * the constructor calls invalidateAll.
     */
    @JvmField
    var mDirtyFlags: Long = -1L
    @JvmField
    val rootLayout: ConstraintLayout
    @JvmField
    val habitBinding: ViewCardTemplateHabitBinding?

    constructor(component: DataBindingComponent?, root: View) : this(component, root, mapBindings(component, root, 9, INCLUDES, VIEW_IDS))
    private constructor(component: DataBindingComponent?, root_: View, bindings: Array<Any?>) : super(component, root_, 2, bindings[8] as View, bindings[5] as Button, bindings[3] as LinearLayout, bindings[7] as ConstraintLayout, bindings[4] as RecyclerView, bindings[1] as TextView, bindings[2] as TextView) {
        this.button.setTag(null)
        this.contentLayout.setTag(null)
        this.rootLayout = bindings[0] as ConstraintLayout
        this.rootLayout.setTag(null)
        this.habitBinding = bindings[6] as ViewCardTemplateHabitBinding?
        setContainedBinding(this.habitBinding)
        this.recyclerView.setTag(null)
        this.headerText.setTag(null)
        this.footerText.setTag(null)
        // The root carries this binding under R.id.dataBinding so the binding can be looked up
        // from the view.
        root_.setTag(R.id.dataBinding, this)
        // Invalidating last makes the first executeBindings pass write every view.
        invalidateAll()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        habitBinding!!.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Reports pending work if this binding has dirty bits or if the included habit binding still
     * has pending work of its own.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (habitBinding!!.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * 0x8 lies inside every mask executeBindings tests (0xf, 0xc, 0xd, 0xe), so this forces a full
     * rebind of this binding and of the included one.
     */
    override fun invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8
        }
        habitBinding!!.invalidateAll()
        requestRebind()
    }

    /**
     * localFieldId is the slot passed to updateRegistration: 0 for checkedMeds and 1 for isExpand.
     * Any other id returns false.
     */
    override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onCountChanged(fieldId)
            }
            1 -> {
                return onEnabledChanged(
                    fieldId 
                )
            }
        }
        return false
    }
    /**
     * Only BR._all marks bit 0x1 and returns true; any other field id leaves the flags unchanged.
     */
    private fun onCountChanged(Index: Int): Boolean {
        if (Index == BR._all) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }
    private fun onEnabledChanged(Index: Int): Boolean {
        if (Index == BR._all) {
            synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * Only variable id 6 is accepted; it stores the detail and sets 0x4. Every other id returns
     * false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        when (variableId) {
            6 -> {
                this.mScheduleDetail = variable as ScheduleDetail?
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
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

    /**
     * Flags are copied and cleared under the lock, so a change arriving mid-pass sets fresh bits
     * and schedules another pass.
     */
    protected override fun executeBindings(): Unit {
        val habitType = ScheduleType.HABIT
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val scheduleDetail = mScheduleDetail
        var time: AbstractDateTime? = null
        var description: String? = null
        var medsVisibility = 0
        var habitVisibility = 0
        var checkedCount = 0
        var expandVisibility = 0
        var habit: Habit? = null
        if ((dirtyFlags and 0xfL) != 0L) {
            // 0xc covers the detail variable and full invalidation, the only changes that can
            // alter the type, habit, time or texts.
            val scheduleFlags = dirtyFlags and 0xcL
            if (scheduleFlags != 0L) {
                var scheduleType: ScheduleType? = null
                if (scheduleDetail != null) {
                    habit = scheduleDetail.habit
                    scheduleType = scheduleDetail.scheduleType
                    time = scheduleDetail.time
                    description = scheduleDetail.description
                }
                val isHabit = scheduleType == habitType
                val isMeds = scheduleType == ScheduleType.MEDS
                if (scheduleFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (isHabit) 512L else 256L
                }
                if ((dirtyFlags and 0xcL) != 0L) {
                    dirtyFlags = dirtyFlags or if (isMeds) 128L else 64L
                }
                // 0 and 8 are View.VISIBLE and View.GONE. A null detail gives a null type, which
                // hides both the habit card and the medication views.
                habitVisibility = if (isHabit) 0 else 8
                medsVisibility = if (isMeds) 0 else 8
            }
            // 0xd adds bit 0x1, so a count change alone rereads the count without touching
            // visibility or texts.
            if ((dirtyFlags and 0xdL) != 0L) {
                val checkedMeds: ObservableInt? = scheduleDetail?.checkedMeds
                // Re-registering slot 0 on the current ObservableInt moves the listener when the
                // detail changes; a null detail yields a count of 0.
                updateRegistration(0, checkedMeds)
                checkedCount = checkedMeds?.get() ?: 0
            }
            val expandFlags = dirtyFlags and 0xeL
            if (expandFlags != 0L) {
                val isExpand: ObservableBoolean? = scheduleDetail?.isExpand
                // Slot 1 follows the current isExpand; a missing one counts as collapsed, which
                // hides the content.
                updateRegistration(1, isExpand)
                val expanded = isExpand?.get() ?: false
                if (expandFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (expanded) 32L else 16L
                }
                expandVisibility = if (expanded) 0 else 8
            }
        }
        if ((dirtyFlags and 0xcL) != 0L) {
            button.setVisibility(medsVisibility)
            habitBinding!!.root.setVisibility(habitVisibility)
            habitBinding!!.setHabit(habit)
            recyclerView.setVisibility(medsVisibility)
            val view = recyclerView
            val detail = scheduleDetail
            val meds: ArrayList<CheckMed>? = detail?.meds
            // A new vertical layout manager and adapter are set only when both the detail and meds
            // are present. Otherwise the list keeps whatever adapter it already had.
            if (detail != null && meds != null) {
                view.setLayoutManager(LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false))
                view.setHasFixedSize(true)
                view.setAdapter(CheckMedListAdapter(meds, detail))
            }
            TextViewBindingAdapter.setText(headerText, description)
            val textView = footerText
            if (time != null) {
                // past-due times (more than an hour away from now) use the highlight color
                if (DateTime().minusMinutes(60).compareTo(time) > 0) {
                    // Example: a time of 09:00 checked at 10:30 compares 09:30 with it, the result
                    // is positive and the first color is used. Checked at 09:45, the compared
                    // value is 08:45 and the second color is used.
                    textView.setTextColor(Util.getColor(2131099887))
                } else {
                    textView.setTextColor(Util.getColor(2131099888))
                }
                val zone: DateTimeZone = DateUtil.timeZone
                // The cast requires the detail's time to be a DateTime at runtime; any other
                // AbstractDateTime subclass throws ClassCastException here.
                textView.setText(DateUtil.formatTime(time as DateTime))
            } else {
                // Without a time, the footer falls back to the second color and a fixed string.
                textView.setTextColor(Util.getColor(2131099888))
                textView.setText(StringUtil.getString(2131821819))
            }
        }
        if ((dirtyFlags and 0xdL) != 0L) {
            val detail = scheduleDetail
            // Habit cards always get an enabled button with a fixed label, whatever the count.
            if (detail?.scheduleType == habitType) {
                button.setText(StringUtil.getString(2131821837))
                button.setEnabled(true)
            } else {
                val meds: ArrayList<CheckMed>? = detail?.meds
                // The all-checked test runs first. With 3 meds, a count of 3 shows the all label,
                // 0 disables the button and 2 passes "2" as the argument. An empty list with a
                // count of 0 matches the size and stays enabled.
                if (meds != null && checkedCount == meds.size) {
                    button.setText(StringUtil.getStringWithArgs(2131821834, "all"))
                    button.setEnabled(true)
                } else if (checkedCount == 0) {
                    button.setText(StringUtil.getString(2131821833))
                    button.setEnabled(false)
                } else {
                    button.setText(StringUtil.getStringWithArgs(2131821834, checkedCount.toString()))
                    button.setEnabled(true)
                }
            }
        }
        // Mask 0xe means toggling isExpand touches only the content layout.
        if ((dirtyFlags and 0xeL) != 0L) {
            contentLayout.setVisibility(expandVisibility)
        }
        // Runs the included binding's pending work in the same pass, so the setHabit call above
        // takes effect now.
        ViewDataBinding.executeBindingsOn(habitBinding!!)
    }
    companion object {
        /**
         * Sized to the nine binding slots. The view in slot 3 holds the view_card_template_habit
         * include, which is bound into slot 6.
         */
        private val INCLUDES: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(9)
        @JvmField
        val VIEW_IDS = SparseIntArray()
        init {
            INCLUDES.setIncludes(
                3
                ,
                arrayOf(
                    "view_card_template_habit"
                )
                , intArrayOf(
                    6
                )
                , intArrayOf(
                    R.layout.view_card_template_habit
                ))
            // Views with these ids are mapped into slots 7 and 8.
            VIEW_IDS.put(R.id.contentLayout, 7)
            VIEW_IDS.put(R.id.button, 8)
        }
    }


}
