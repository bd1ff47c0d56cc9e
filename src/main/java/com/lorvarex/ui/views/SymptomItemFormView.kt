/*
 * A FrameLayout with a nested callback interface that reports a menu click together with the
 * symptom and the clicked view.
 */
package com.lorvarex.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.lorvarex.struct.Symptom

class SymptomItemFormView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    interface MenuClickListener {
        fun onSymptomMenuClick(symptom: Symptom, view: View)
    }
}
