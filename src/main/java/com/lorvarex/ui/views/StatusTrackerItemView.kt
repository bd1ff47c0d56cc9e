package com.lorvarex.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.refill.StatusTrackerToggleClickListener

import com.lorvarex.mango.R
import com.lorvarex.ui.adapters.StatusTrackerAdapter

class StatusTrackerItemView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {

    /**
     * lateinit: reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var listener: StatusTrackerAdapter.StatusItemClickListener

    /**
     * Records whether expand or collapse ran last, so collapseIfExpanded can skip redundant work.
     */
    var expanded = false

    /**
     * hides the string details from the checkbox item and aligns the button with the bottom of
     * the header
     */
    fun collapse() {
        expanded = false
        val params = findViewById<TextView>(2131297552).layoutParams as ConstraintLayout.LayoutParams
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        params.topMargin = 0
        // Editing layout params in place does not re-measure the view; requestLayout applies the
        // new values.
        findViewById<TextView>(2131297552).requestLayout()
        // GONE, not INVISIBLE, so the details take no space while collapsed.
        findViewById<TextView>(2131296668).visibility = View.GONE
    }

    /**
     * shows the string details from the checkbox item and aligns the button with the header
     */
    fun expand() {
        expanded = true
        val params = findViewById<TextView>(2131297552).layoutParams as ConstraintLayout.LayoutParams
        // The opposite of collapse: bottomToBottom becomes -1 and the top margin becomes 8dp.
        params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        // getDimension returns pixels as a float and toInt truncates, e.g. 8dp at density 2.625 is
        // 21.0 px, giving 21.
        params.topMargin = resources.getDimension(R.dimen.dimen_8DP).toInt()
        findViewById<TextView>(2131297552).requestLayout()
        findViewById<TextView>(2131296668).visibility = View.VISIBLE
    }

    /**
     * collapses the view if the view attribute expanded is currently true
     */
    fun collapseIfExpanded() {
        if (expanded) {
            collapse()
        }
    }

    /**
     * applies styling to the view if the status is clickable vs turns all the text and image
     * color to light gray state
     */
    fun applyClickableStyle(clickable: Boolean) {
        // Clickable: icon and both lines navy, title black; otherwise the same four views turn
        // grey.
        if (clickable) {
            findViewById<ImageView>(2131296543).setColorFilter(ContextCompat.getColor(context, R.color.navy))
            findViewById<View>(2131297687).setBackgroundColor(ContextCompat.getColor(context, R.color.navy))
            findViewById<View>(2131296439).setBackgroundColor(ContextCompat.getColor(context, R.color.navy))
            findViewById<TextView>(2131297552).setTextColor(ContextCompat.getColor(context, R.color.black))
            // Only clickable items get the toggle listener that expands and collapses.
            setOnClickListener(StatusTrackerToggleClickListener(this))
        } else {
            // The toggle listener is removed so taps no longer expand or collapse.
            setOnClickListener(null)
            findViewById<ImageView>(2131296543).setColorFilter(ContextCompat.getColor(context, R.color.grey))
            findViewById<View>(2131297687).setBackgroundColor(ContextCompat.getColor(context, R.color.grey))
            findViewById<View>(2131296439).setBackgroundColor(ContextCompat.getColor(context, R.color.grey))
            findViewById<TextView>(2131297552).setTextColor(ContextCompat.getColor(context, R.color.grey))
        }
    }
}
