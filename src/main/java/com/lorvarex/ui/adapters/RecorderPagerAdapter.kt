/*
 * Pages through reminders in a ViewPager, with one recording layout per reminder. Setting
 * reminders refreshes the pager, and because getItemPosition returns POSITION_NONE, every page is
 * rebuilt on each refresh. When a page reports a record change, its reminder is removed from the
 * list, the pager refreshes and the outer listener is told. recordType is lateinit and must be set
 * before the first page is instantiated.
 */
package com.lorvarex.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.viewpager.widget.PagerAdapter
import com.lorvarex.domain.Habit
import com.lorvarex.domain.SymptomTracker
import com.lorvarex.globals.enums.RecordType
import com.lorvarex.struct.Reminder
import com.lorvarex.ui.views.RecordLayout
import com.lorvarex.ui.views.RecordViewListener
import com.lorvarex.ui.views.ReminderRecorderListener

class RecorderPagerAdapter(@LayoutRes var layoutResId: Int, private val listener: ReminderRecorderListener) : PagerAdapter() {

    /**
     * The removal in instantiateItem casts this list to MutableList, so any assigned list must be
     * mutable at runtime.
     */
    var reminders: List<Reminder> = mutableListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int {
        return reminders.size
    }

    override fun getItemPosition(obj: Any): Int {
        // Reporting every page as gone makes the pager drop and re-create all pages after
        // notifyDataSetChanged, which keeps pages in step with removals.
        return POSITION_NONE
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the page view itself as its key object.
        return view == obj
    }

    lateinit var recordType: RecordType

    override fun instantiateItem(parent: ViewGroup, position: Int): Any {
        val reminder = reminders[position]

        // With more than one reminder, the layout is chosen by schedulable type. The choice
        // applies to this page only. A single reminder, and any other schedulable, uses the
        // constructor layout.
        var pageLayoutResId = layoutResId
        if (reminders.size > 1) {
            if (reminder.schedulable is Habit) {
                pageLayoutResId = 2131493298
            } else if (reminder.schedulable is SymptomTracker) {
                pageLayoutResId = 2131493303
            }
        }

        val layout = LayoutInflater.from(parent.context).inflate(pageLayoutResId, parent, false)

        (layout as? RecordLayout)?.bindReminder(reminder, object : RecordViewListener {
            override fun onRecordChanged(recorded: Boolean) {
                (reminders as MutableList<Reminder>).remove(reminder)
                this@RecorderPagerAdapter.notifyDataSetChanged()
                listener.onRecordStateChanged(recorded)
            }
        }, recordType)

        // The tag is the dose's iden, or null when the reminder has no dose.
        layout.tag = reminder.dose?.iden
        parent.addView(layout)
        return layout
    }

    override fun destroyItem(parent: ViewGroup, position: Int, obj: Any) {
        parent.removeView(obj as View)
    }
}
