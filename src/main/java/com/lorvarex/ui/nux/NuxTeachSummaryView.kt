package com.lorvarex.ui.nux

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Summary View for teaching moment.
 */
class NuxTeachSummaryView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs)
