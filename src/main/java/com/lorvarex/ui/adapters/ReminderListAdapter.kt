/*
 * Shows scheduled reminders in one RecyclerView, followed by a header row and the take-as-needed
 * reminders when there are any. setReminders builds a mixed list in which an Int marks the header
 * (view type 0) and Reminder objects are rows (view type 1). Binding gives take-as-needed meds
 * increment and decrement controls. Other reminders get a checkbox row with time, dose text and
 * notes, drawn in dark red when the list holds missed reminders. Every row uses the adapter as its
 * click listener, and onClick toggles selection before notifying the tapped listener.
 */
package com.lorvarex.ui.adapters

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.text.newBuilderTwoStrings
import app.refill.AddDoseTask
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.Dose
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.Med
import com.lorvarex.domain.interfaces.Consumed
import com.lorvarex.domain.interfaces.daysRemainingText
import com.lorvarex.globals.enums.Event
import com.lorvarex.struct.Reminder
import com.lorvarex.ui.views.ReminderItemView
import com.lorvarex.util.DateUtil
import com.lorvarex.util.StringUtil
import org.joda.time.DateTime

/**
 * An [ReminderListAdapter] is an adapter that displays
 * remiders and manages the reminder tapped listener.
 */
class ReminderListAdapter(private val reminderTappedListener: ReminderTappedListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    interface ReminderTappedListener {

        fun onReminderTapped()

    }
    
    /**
     * Reminder rows use this view type, and the header marker uses 0.
     */
    private val viewType = 1
    private var missed : Boolean = false
    /**
     * Holds Int header markers alongside Reminder objects, which is why the element type is Any.
     */
    private var items = mutableListOf<Any>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        if (items[position] is Int) return 0
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        // The type is read from the holder's adapter position rather than the position argument.
        val type = getItemViewType(holder.getAdapterPosition())

        // Header rows bind nothing and keep the text from their inflated layout.
        if(type == viewType) {
            (holder.itemView as ReminderItemView).apply {
                reminder = items[holder.getAdapterPosition()] as Reminder

                // A take-as-needed schedulable is cast to Med, so a non-Med one would throw here.
                if (reminder!!.schedulable.takeAsNeeded) {
                    val med = reminder!!.schedulable as Med

                    checkBox.visibility = View.GONE
                    incrementView.setImageDrawable(getTintedDrawable(2131231218, 2131099684))
                    decrementView.setImageDrawable(getTintedDrawable(2131231217, 2131099684))
                    incrementDecrementView.visibility = View.VISIBLE
                    dosesRemainingView.visibility = View.GONE

                    setBackgroundColor(ContextCompat.getColor(context, 2131100108))

                    medIcon.bindItem(med, true)
                    nameView.text = med.displayName
                    bindNotes()

                    updateTakeCountViews()
                    updateSelectedState()
                } else {
                    medIcon.bindItem(reminder!!.schedulable, true)
                    nameView.text = reminder!!.schedulable.displayName

                    incrementDecrementView.visibility = View.GONE
                    dosesRemainingView.visibility = View.GONE
                    setBackgroundColor(Color.TRANSPARENT)

                    // The time text fills a string resource with the short date and the formatted
                    // time.
                    val time = context.getString(2131821882, reminder!!.time.toString(DateUtil.shortDatePattern), DateUtil.formatTime(reminder!!.time))

                    // A reminder without a dose gets a new Dose for its schedulable and time. The
                    // dose is stored on the reminder, so later binds reuse it instead of creating
                    // another.
                    if (reminder!!.dose == null) {
                        val dose = Dose(reminder!!.schedulable, reminder!!.time)
                        reminder!!.dose = dose

                        val startOfTomorrow = DateTime().plusDays(1).withTimeAtStartOfDay()
                        val tomorrowDay = MangoORM.getUser().tomorrowDay()
                        // The dose is also added to tomorrow's day only within 30 minutes of
                        // midnight. At 23:40, now plus 30 minutes is 00:10, which is after the
                        // start of tomorrow, so the dose is added. At 23:30 the sum equals
                        // midnight exactly, and isAfter is false.
                        if (tomorrowDay != null && DateTime().plusMinutes(30).isAfter(startOfTomorrow)) {
                            MangoORM.transact(AddDoseTask(tomorrowDay, dose))
                        }
                    }

                    // Missed rows hide the checkbox and show the time in the notes view. Both text
                    // views turn dark red and the notes are non-italic.
                    if (missed) {
                        checkBox.visibility = View.GONE
                        if (reminder!!.schedulable is Med) {
                            // For a Med, the info line shows the dose text for the dose quantity;
                            // for any other schedulable it is blank.
                            infoView.text = StringUtil.getStringWithArgs(2131821512, (reminder!!.schedulable as Med).doseTextForQuantity(reminder!!.dose!!.quantity))
                        } else {
                            infoView.text = ""
                        }
                        notesView.text = time
                        notesView.setTextColor(darkRed)
                        infoView.setTextColor(darkRed)
                        notesView.setTypeface(null, Typeface.NORMAL)
                        notesView.visibility = View.VISIBLE
                    } else {
                        checkBox.visibility = View.VISIBLE

                        val countLabel = if (reminder!!.schedulable is Med) {
                            // For a Med the label reads time, a comma, then the dose text for the
                            // dose quantity.
                            newBuilderTwoStrings(time, ", ").append((reminder!!.schedulable as Med).doseTextForQuantity(reminder!!.dose!!.quantity)).toString()
                        } else {
                            time
                        }

                        infoView.text = countLabel
                        bindNotes()
                        infoView.setTextColor(grey)
                        notesView.setTextColor(grey)
                        notesView.setTypeface(null, Typeface.ITALIC)

                        // Only Consumed schedulables can show days remaining. For all others, the
                        // view stays hidden because it was set to GONE above.
                        if (reminder!!.schedulable is Consumed) {
                            val text = (reminder!!.schedulable as Consumed).daysRemainingText
                            if (!TextUtils.isEmpty(text)) {
                                dosesRemainingView.text = text
                                dosesRemainingView.visibility = View.VISIBLE
                            } else {
                                dosesRemainingView.visibility = View.GONE
                            }
                        }
                        updateSelectedState()
                    }
                }

                // Each bound row gets the adapter's listener.
                reminderTappedListener = this@ReminderListAdapter.reminderTappedListener
            }
        }
    }

    override fun onClick(view: View) {
        if (view is ReminderItemView) {
            val reminderView = view
            val reminder = reminderView.reminder
            // Take-as-needed reminders are never toggled. Others flip their selection from the
            // checkbox's current selected state, and then the view is redrawn.
            if (reminder != null && !reminder.schedulable.takeAsNeeded) {
                reminder.isSelected = !reminderView.checkBox.isSelected
                reminderView.updateSelectedState()
            }
        }
        // This runs for every click, header rows included, whether or not selection changed.
        reminderTappedListener.onReminderTapped()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == 0) {
            viewHolder = ViewHolder(LayoutInflater.from(parent.context).inflate(2131493310, parent, false) as TextView)
        } else {
            // An anonymous subclass is created because ViewHolder is open. Both branches attach
            // the adapter as the click listener.
            viewHolder = object : ViewHolder(LayoutInflater.from(parent.context).inflate(2131493309, parent, false) as ReminderItemView) {}
        }
        return viewHolder
    }

    fun setReminders(reminders: List<Reminder>, missed : Boolean, TANReminders: List<Reminder>) {
        // Clearing first makes each call replace the previous contents rather than add to them.
        this.items.clear()
        this.missed = missed
        this.items.addAll(reminders)

        // The header marker and the take-as-needed rows, along with the analytics event, appear
        // only when that list is non-empty.
        if (TANReminders.isNotEmpty()) {
            Analytics(Event.ReminderTakeAsNeededMedsLoaded).capture()

            // The Int 0 is the header marker that getItemViewType maps to view type 0.
            this.items.add(0)
            this.items.addAll(TANReminders)
        }

        this.notifyDataSetChanged()
    }

    open inner class ViewHolder : RecyclerView.ViewHolder {
        constructor(itemView: View) : super(itemView) {
            // Every holder, header included, sends its clicks to the adapter's onClick.
            itemView.setOnClickListener(this@ReminderListAdapter)
        }
    }
}
