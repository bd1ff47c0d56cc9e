/*
 * Makes one to three items share the RecyclerView's inner width or height equally, by passing
 * every layout params object the manager creates through applyEqualSpanSize.
 */
package com.lorvarex.databinding

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FillingLinearLayoutManager(context: Context?,
                                 orientation: Int,
                                 reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {

	// With one to three items, the available space is divided equally among them.
	fun applyEqualSpanSize(lp: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
		// E.g. horizontal, width 900, padding 30 on each side, three items: (900 - 60) / 3 = 280
		// px per item, with integer division dropping any remainder. Zero items, or four or more,
		// keep the params as given.
		if (1 <= itemCount && itemCount <= 3) {
			if (orientation == HORIZONTAL) {
				lp.width = (width - paddingStart - paddingEnd) / itemCount
			}
			if (orientation == VERTICAL) {
				lp.height = (height - paddingTop - paddingBottom) / itemCount
			}
		}
		return lp
	}

	override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
		return applyEqualSpanSize(super.generateDefaultLayoutParams())
	}

	override fun generateLayoutParams(c: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams {
		return applyEqualSpanSize(super.generateLayoutParams(c, attrs))
	}

	override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
		return applyEqualSpanSize(super.generateLayoutParams(lp))
	}
}
