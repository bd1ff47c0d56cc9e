/*
 * Lists upcoming reminders as date headers (LocalDate items) mixed with ScheduleDetail rows in one
 * items list. There are two view types, chosen by each item's class. buildScheduleDetails computes
 * the rows for one date from the user's active schedulables. For today it merges untaken doses
 * with the reminder times still ahead and drops doses already taken; for any other date it lists
 * every grouped reminder time. Header and detail click listeners receive this adapter together
 * with the date or detail they were bound to.
 */
package com.lorvarex.features.progress.ui.adapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvarex.domain.MangoORM
import com.lorvarex.domain.interfaces.Schedulable
import com.lorvarex.features.progress.models.ScheduleDetail
import com.lorvarex.globals.enums.Event
import com.lorvarex.mango.BR
import com.lorvarex.mango.R
import com.lorvarex.mango.databinding.ViewItemScheduleDateBinding
import com.lorvarex.mango.databinding.ViewItemScheduleDateItemBinding
import com.lorvarex.struct.Reminder
import com.lorvarex.util.DateUtil
import com.lorvarex.util.KUtil
import com.lorvarex.util.ScheduleUtil
import com.lorvarex.util.StringUtil.capitalize
import com.lorvarex.util.StringUtil.getString
import org.joda.time.DateTime
import org.joda.time.LocalDate
import app.progress.listeners.UpcomingDateToggleListener
import app.progress.listeners.UpcomingDetailClickListener

class UpcomingAdapter(val itemSelectedListener: ItemSelectedListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  val items: MutableList<Any> = ArrayList()

  override fun getItemCount(): Int = items.size

  /**
   * Anything that is not a LocalDate counts as a detail and is cast to ScheduleDetail on bind.
   */
  override fun getItemViewType(position: Int): Int =
      if (items[position] is LocalDate) DATE_TYPE else DETAIL_TYPE

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder.itemViewType) {
      DATE_TYPE -> {
        val date = items[position] as LocalDate
        val viewHolder = holder as DateViewHolder

        // LocalDate() is today in the default time zone, so only the header for the next calendar
        // day reads as the bold "Tomorrow" text.
        val text = if (date == LocalDate().plusDays(1)) {
          val dateString = capitalize(getString(R.string.tomorrow))
          viewHolder.binding.dateView.setTypeface(viewHolder.binding.dateView.typeface, Typeface.BOLD)
          dateString
        }
        else {
          // Resetting the typeface matters because a recycled holder may still be bold from a
          // previous "Tomorrow" row.
          viewHolder.binding.dateView.setTypeface(null)
          date.toString(DateUtil.upcomingDateFormat)
        }

        viewHolder.binding.setVariable(BR.obj, text)
        viewHolder.binding.executePendingBindings()

        viewHolder.itemView.setOnClickListener(UpcomingDateToggleListener(this, date))
      }
      DETAIL_TYPE -> {
        val detail = items[position] as ScheduleDetail
        val viewHolder = holder as DetailViewHolder

        viewHolder.binding.setVariable(BR.obj, detail)
        viewHolder.binding.executePendingBindings()

        // The empty-state row built by buildScheduleDetails has no schedulable, so this event is
        // logged each time that row is bound.
        if (detail.schedulable == null) {
          Event.log(Event.ScheduleZerocasePresented)
        }

        viewHolder.itemView.setOnClickListener(UpcomingDetailClickListener(detail, this))

      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)

    when (viewType) {
      DATE_TYPE -> {
        val binding = ViewItemScheduleDateBinding.inflate(
            inflater,
            parent,
            false
        )
        return DateViewHolder(binding)
      }
      else -> {
        val binding = ViewItemScheduleDateItemBinding.inflate(
            inflater,
            parent,
            false
        )
        return DetailViewHolder(binding)
      }
    }
  }

  inner class DateViewHolder(val binding: ViewItemScheduleDateBinding) : RecyclerView.ViewHolder(binding.root)

  inner class DetailViewHolder(val binding: ViewItemScheduleDateItemBinding) : RecyclerView.ViewHolder(binding.root)

  /**
   * date must not be null; the date!! below throws otherwise.
   */
  fun buildScheduleDetails(date: LocalDate?): List<ScheduleDetail> {
    val scheduleDetails = ArrayList<ScheduleDetail>()
    val allSchedulables = MangoORM.getUser().activeSchedulables
    val groupedReminders = ScheduleUtil.groupByReminderTime(date!!, allSchedulables)
    /**
     * The sorted copy of the keys sets the order in which reminder times become rows.
     */
    val sortedReminderTimes = KUtil.sortedCopy(groupedReminders.keys)
    val now = DateTime()

    /**
     * In this branch, reminders start from the day's untaken doses. Next come grouped reminder
     * times, skipping those where reminderTime.isBefore(now) holds. Reminders matching active taken doses
     * are removed last.
     */
    if (date.isEqual(LocalDate())) {
      val day = MangoORM.getDayForDate(date)
      // Runs before getUntakenDoses and getActiveTakenDoses are called.
      day.backfillDoses()

      val reminders = ArrayList<Reminder>()

      val pastDoses = day.getUntakenDoses()
      for (past in pastDoses) {
        reminders.add(Reminder(past))
      }

      for (reminderTime in sortedReminderTimes) {
        // Example: at 14:00, a 09:00 reminder time is skipped here and an 18:00 one is kept. A
        // 09:00 dose still untaken already entered the list above.
        if (reminderTime.isBefore(now)) continue
        val schedulables = groupedReminders[reminderTime]

        for (schedulable in schedulables!!) {
          val reminder = Reminder(schedulable, reminderTime)
          // contains relies on Reminder equality, so a time already present from an untaken dose
          // is not added twice.
          if (!reminders.contains(reminder)) reminders.add(reminder)
        }
      }

      val taken = day.getActiveTakenDoses()
      for (takenDose in taken) {
        val reminder = Reminder(takenDose)
        // A reminder equal to a taken dose is removed (its first occurrence), so doses already
        // taken today do not show as upcoming.
        if (reminders.contains(reminder)) reminders.remove(reminder)
      }

      for (reminder in reminders) {
        scheduleDetails.add(ScheduleDetail(
            description = reminder.schedulable.displayName,
            time = reminder.time,
            schedulable = reminder.schedulable)
        )
      }
    }
    else {
      // Dates other than today need no Day lookup and keep every reminder time, including ones
      // earlier in the day.
      for (reminderTime in sortedReminderTimes) {
        val reminders = groupedReminders[reminderTime]
        for (reminder in reminders!!) {
          scheduleDetails.add(ScheduleDetail(
              description = reminder.displayName,
              time = reminderTime,
              schedulable = reminder)
          )
        }
      }
    }

    /**
     * With no rows at all, a single description-only detail stands in as the "no reminders" row;
     * its schedulable stays null.
     */
    if (scheduleDetails.isEmpty()) {
      scheduleDetails.add(ScheduleDetail(
          description = getString(R.string.txt_schedule_no_reminders)
      ))
    }

    return scheduleDetails
  }

  /**
   * Callbacks for a chosen schedulable, which may be null, or for a chosen list position.
   */
  interface ItemSelectedListener {

    fun onScheduleSelected(schedulable: Schedulable?)

    fun onPositionSelected(position: Int)
  }

  companion object {
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private const val DATE_TYPE = 0
    private const val DETAIL_TYPE = 1
  }
}
