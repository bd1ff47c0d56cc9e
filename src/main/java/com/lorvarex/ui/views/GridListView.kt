/*
 * RecyclerView subclass that holds a list of ValueListItem and asks whatever adapter is attached
 * to redraw each time that list is replaced.
 */
package com.lorvarex.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import com.lorvarex.struct.ValueListItem

class GridListView constructor(context: Context, attrs: AttributeSet?) : androidx.recyclerview.widget.RecyclerView(context, attrs) {
    /**
     * Only assigning a new list triggers the refresh. Changing the contents of the current list
     * goes through no setter, so nothing is notified.
     */
    var items = listOf<ValueListItem>()
        set(data) {
            field = data
            // With no adapter attached, the ?. call does nothing, so items can be assigned before
            // an adapter exists.
            this.adapter?.notifyDataSetChanged()
        }

    inner class Adapter : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
            throw NullPointerException()
        }

        override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
            throw NullPointerException()
        }

        override fun getItemCount(): Int {
            throw NullPointerException()
        }
    }

    companion object
}
