/*
 * A FrameLayout that holds a symptom tracker assigned after construction; reading it before
 * assignment throws.
 */
package com.lorvarex.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.lorvarex.domain.SymptomTracker

class SymptomChartListItemView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {
    lateinit var symptomTracker: SymptomTracker
}
