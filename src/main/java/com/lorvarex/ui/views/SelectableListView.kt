/*
 * Shows items in a RecyclerView built in code, with sticky headers, a bottom border decoration and
 * a row layout that XML can override. Assigning items tells the adapter to redraw every row. The
 * inner adapter reads the outer items on each call, so it always reflects the latest assignment.
 * Header items become divider rows showing their header text, and value items become rows bound to
 * the shared listener.
 */
package com.lorvarex.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler
import com.lorvarex.mango.R
import com.lorvarex.struct.HeaderListItem
import com.lorvarex.struct.ListItem
import com.lorvarex.struct.ValueListItem
import com.lorvarex.ui.decorators.BottomBorderDecoration

class SelectableListView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {
    var recyclerView: RecyclerView? = null
    var listener: ListItemView.ItemSelectedListener? = null
    var items: List<ListItem> = listOf()
        set(value) {
            field = value
            recyclerView?.adapter?.notifyDataSetChanged()
        }

    @LayoutRes
    var itemLayoutId = R.layout.select_list_dropdown_view

    init {
        context.getTheme().obtainStyledAttributes(attrs, R.styleable.SelectableListView, 0, 0).apply {
            try {
                // Falls back to the default dropdown row when the attribute is absent.
                itemLayoutId = getResourceId(R.styleable.SelectableListView_item_layout, R.layout.select_list_dropdown_view)
            } finally {
                // Running recycle in finally releases the typed array even if reading the
                // attribute throws.
                recycle()
            }
        }

        recyclerView = RecyclerView(getContext()).also {
            addView(it)

            val adapter = Adapter()
            // The same adapter serves as the sticky header handler, so header lookup reads the
            // same items list.
            it.layoutManager = StickyLayoutManager(getContext(), adapter)
            it.setAdapter(adapter)
            it.addItemDecoration(BottomBorderDecoration())
        }
    }

    inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderHandler {
        override fun getAdapterData(): List<ListItem> = items

        override fun getItemCount() = items.size
        /**
         * View type 1 marks header rows; every other item gets type 0 and the configurable row
         * layout.
         */
        override fun getItemViewType(position: Int) = when (items[position]) {
            is HeaderListItem -> 1
            else -> 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            if (viewType == 0) {
                val view = LayoutInflater.from(context).inflate(itemLayoutId, parent, false)
                object : RecyclerView.ViewHolder(view) {}
            } else {
                val view = LayoutInflater.from(context).inflate(R.layout.list_item_divider_view, parent, false)
                object : RecyclerView.ViewHolder(view) {}
            }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            items[position].let {
                if (it is HeaderListItem)
                    (holder.itemView as? TextView)?.text = it.header

                // The as? casts leave a row unbound, instead of throwing, when its root view is
                // not the expected type.
                if (it is ValueListItem)
                    (holder.itemView as? ListItemView)?.bind(it, listener)
            }
        }
    }

    companion object
}
