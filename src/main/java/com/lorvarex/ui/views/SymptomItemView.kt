package com.lorvarex.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.LinearLayout
import app.refill.SymptomCheckChangeListener
import com.facebook.stetho.R
import com.lorvarex.struct.Symptom

class SymptomItemView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {
    /*
     * Listeners
     */

    interface SymptomSelectedListener {
        /**
         * Called when the user selects or deselects a symptom.
         *
         * @param symptom The current symptom.
         * @param selected Whether the symptom has been selected.
         */
        fun onSymptomSelected(symptom: Symptom, selected: Boolean)
    }

    /*
     * Fields
     */
    lateinit var symptom: Symptom

    /**
     * Reading either lateinit property before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: SymptomSelectedListener

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Runs once the children are inflated, so the checkbox exists. The listener receives this
        // view, so symptom and listener should be assigned before the user can toggle it.
        findViewById<CheckBox>(R.id.checkbox).setOnCheckedChangeListener(SymptomCheckChangeListener(this))
    }
}
