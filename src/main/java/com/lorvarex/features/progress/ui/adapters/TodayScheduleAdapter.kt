/*
 * Shows today's ScheduleDetail entries from scheduleDetails as cards. Data binding is delegated to
 * the holder's bind, and each row gets listeners for expanding the detail overlay, recording, and
 * take-now. Callers fill scheduleDetails directly, and the item count follows its size.
 */
package com.lorvarex.features.progress.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import com.lorvarex.features.progress.models.ScheduleDetail
import com.lorvarex.mango.R
import com.lorvarex.ui.adapters.BaseAdapter
import kotlinx.android.synthetic.main.view_progress_schedule_item_today.view.*
import app.progress.listeners.ScheduleDetailExpandListener
import app.progress.listeners.ScheduleRecordListener
import app.progress.listeners.TodayScheduleClickListener

class TodayScheduleAdapter(onItemCallbackListener: BaseAdapter.OnItemCallbackListener<ScheduleDetail>) : BaseAdapter<ScheduleDetail>(onItemCallbackListener){

  val scheduleDetails = mutableListOf<ScheduleDetail>()

  fun getItemForPosition(pos: Int): Any = scheduleDetails[pos]

  override fun getItemCount(): Int = scheduleDetails.size

  override fun getLayoutId(position: Int): Int = R.layout.view_card_template_schedule

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val scheduleDetail = scheduleDetails[position]

    holder.bind(scheduleDetail)

    val detailOverlayView = holder.itemView.detail_overlay_stub
    detailOverlayView.setOnClickListener(
        ScheduleDetailExpandListener(scheduleDetail, holder)
    )

    val recordButton =
        holder.itemView.schedule_detail_record_button
    // The record and take-now views are reached through ?., so a layout without them simply gets
    // no listener; the overlay view is used without that check.
    recordButton?.setOnClickListener(
        ScheduleRecordListener(holder, scheduleDetail, this))


    holder.itemView.button_take_now?.setOnClickListener(
        TodayScheduleClickListener(this, scheduleDetail)
    )
  }
}
