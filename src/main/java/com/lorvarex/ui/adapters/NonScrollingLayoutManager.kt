/*
 * A vertical, non-reversed LinearLayoutManager that refuses scrolling on both axes. The
 * RecyclerView lays out rows but never scrolls them.
 */
package com.lorvarex.ui.adapters

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NonScrollingLayoutManager(context: Context?) : LinearLayoutManager(context, androidx.recyclerview.widget.RecyclerView.VERTICAL, false) {
    override fun canScrollVertically(): Boolean {
        return false
    }

    override fun canScrollHorizontally(): Boolean {
        return false
    }
}
