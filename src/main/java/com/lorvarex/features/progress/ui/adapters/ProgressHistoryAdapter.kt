/*
 * Adapter for a mixed progress-history list in which items holds DaySummary objects, Day objects
 * or any other value. getItemViewType maps them to type 0, 1 or 2, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills types 0 and 1. insertDaySummary looks up the stored
 * Day for a summary's date and inserts that Day, or the value 0 when none exists. It also records
 * the position in lastInsertedIndex.
 */
package com.lorvarex.features.progress.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvarex.domain.Day
import com.lorvarex.domain.MangoORM
import com.lorvarex.mango.BR
import com.lorvarex.mango.R
import com.lorvarex.mango.databinding.ViewProgressHistoryDaySumItemBinding
import com.lorvarex.struct.DaySummary
import com.lorvarex.ui.views.HistoryDayItemView
import app.progress.listeners.DaySummaryRemoveListener

class ProgressHistoryAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>(){

  /**
   * Position of the most recent insertDaySummary call; 0 until the first insert.
   */
  var lastInsertedIndex = 0
  /**
   * Holds values of different types; the row type is decided from each value's runtime class.
   */
  var items : MutableList<Any> = ArrayList()

  override fun getItemCount(): Int {
    return items.size
  }

  // view types: 0 = day summary, 1 = day with events, 2 = empty entry
  override fun getItemViewType(position: Int): Int {
    val item = items[position]

    if(item is DaySummary) {
       return 0
    }
    else if(item is Day) {
      // A Day with no events falls through to type 2, the same as any value that is neither a
      // DaySummary nor a Day.
      if(item.getEvents().isNotEmpty()) {
        return 1
      }
    }
      return 2
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val type = holder.itemViewType

    // Type 2 has no branch, so empty rows keep their inflated layout unchanged.
    when(type){
      0 -> {
        // The as? casts leave the row unbound instead of throwing when the item or holder is not
        // the expected type.
        val sum = items[position] as? DaySummary ?: return
        val daySumViewHolder = holder as? DaySumViewHolder ?: return
        daySumViewHolder.binding.setVariable(BR.obj, sum)
        daySumViewHolder.binding.executePendingBindings()
        val rowView = daySumViewHolder.binding.root
        // Clicking the summary row hands this adapter and the summary to DaySummaryRemoveListener.
        rowView.setOnClickListener(DaySummaryRemoveListener(this, sum))
      }
      1 -> {
          // These casts and getDate()!! throw on a mismatched item or a null date rather than
          // skipping the row.
          val dayDetailHolder = holder as DayDetailViewHolder
          val day = items[position] as Day
          val dayItemView = dayDetailHolder.itemView as? HistoryDayItemView
          dayItemView?.populate(day.getDate()!!)
        }
      }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

    val inflater = LayoutInflater.from(parent.context)
    var retval : RecyclerView.ViewHolder

    when(viewType){
      0 -> {
        val binding = ViewProgressHistoryDaySumItemBinding.inflate(
            inflater,
            parent,
            false
            )
        retval = DaySumViewHolder(binding)
      }
      1 -> {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_progress_history_item, parent, false) as HistoryDayItemView
        retval = DayDetailViewHolder(itemView)
      }
      2 -> {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_progress_history_item_empty, parent, false)
       retval =  object : RecyclerView.ViewHolder(itemView) {}
      }
      else -> {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.view_progress_history_item_empty, parent, false)
        retval =  object : RecyclerView.ViewHolder(itemView) {}
      }

    }
    return retval
  }

  inner class DaySumViewHolder(val binding : ViewProgressHistoryDaySumItemBinding): RecyclerView.ViewHolder(binding.root)

  /**
   * The view parameter is nullable, but the !! throws when it is null.
   */
  class DayDetailViewHolder(view: HistoryDayItemView?): RecyclerView.ViewHolder(view!!)


  /**
   * Example: for a summary at index 3 with no stored Day, the Int 0 goes in at position 3 and is
   * shown as a type 2 row. The adapter is notified of one insertion at 3, and lastInsertedIndex
   * becomes 3.
   */
  fun insertDaySummary(daySummary: DaySummary, index: Int){
     val dayForDate = MangoORM.getExistingDayForDate(daySummary.date)

    if(dayForDate == null){
      items.add(index, 0)
      notifyItemRangeInserted(index, 1)
    }
    else {
      items.add(index, dayForDate)
      notifyItemRangeInserted(index, 1)
    }
    lastInsertedIndex = index
  }



}
