/*
 * Shows PhoneListItem entries in a RecyclerView as either header rows or phone line rows. Each
 * item's type.resourceType serves as the view type, so onCreateViewHolder inflates the matching
 * view class and onBindViewHolder casts itemView back to that class. Assigning the items property
 * does not notify the adapter.
 */
package com.lorvarex.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.refill.PhoneLineClickListener
import com.facebook.stetho.R
import com.lorvarex.ui.views.PhoneLineItemView
import com.lorvarex.ui.views.PhoneListHeaderView

class ProgramPhoneListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replacing this list does not refresh the view, so whoever assigns it must also call a notify
     * method.
     */
    var items = listOf<PhoneListItem>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type.resourceType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = items[position].type.resourceType
        // 0: header row, 1: phone line row
        when(type) {
            // A header row shows the item's title and message in the header view's two text views.
            0 -> {
                (holder.itemView as PhoneListHeaderView).apply {
                    items[position].let {
                        findViewById<TextView>(R.id.title).text = it.title
                        findViewById<TextView>(R.id.message).text = it.message
                    }
                }
            }

            // A phone line row shows title and message, and only the message view is clickable.
            // Any type value other than 0 or 1 binds nothing.
            1 -> {
                (holder.itemView as PhoneLineItemView).apply {
                    items[position].let {
                        findViewById<TextView>(2131297005).text = it.title
                        findViewById<TextView>(2131297308).text = it.message
                        // The listener receives both the item and this row view.
                        findViewById<TextView>(2131297308).setOnClickListener(PhoneLineClickListener(it, this))
                    }
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 inflates the header layout and every other value inflates the phone line
        // layout. The cast throws if the inflated root is not of the expected view class.
        val viewHolder = if (viewType == 0) {
            LayoutInflater.from(parent.context).inflate(2131493285, parent, false) as PhoneListHeaderView
        } else {
            LayoutInflater.from(parent.context).inflate(2131493284, parent, false) as PhoneLineItemView
        }

        // A plain anonymous holder is enough because binding looks up the child text views on each
        // call.
        return object : RecyclerView.ViewHolder(viewHolder) {

        }
    }

}
