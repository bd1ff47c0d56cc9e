/*
 * Shows one factor as a tappable tile. bindFactor stores the factor, its selected state and the
 * click listener, then refreshViews writes that state into the child views it finds by id. A
 * selected tile has its icon and label dimmed to 30% opacity and shows a check mark. An unselected
 * tile is fully opaque and has no check mark.
 */
package com.lorvarex.ui.views.symptoms

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.lorvarex.R
import com.lorvarex.struct.Factor
import com.lorvarex.struct.getSvg
import com.lorvarex.ui.views.SvgImageView

class FactorItemView(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {
    var factor = Factor()
    var factorSelected = false

    /**
     * This can be called again on the same view, and each call replaces the listener and the state
     * and then redraws.
     */
    fun bindFactor(factor: Factor, isSelected: Boolean, listener: OnClickListener) {
        this.setOnClickListener(listener)

        this.factor = factor
        this.factorSelected = isSelected

        refreshViews()
    }

    fun refreshViews() {
        findViewById<AppCompatTextView>(R.id.factor_text).text = factor.displayName

        if (factorSelected) {
            findViewById<SvgImageView>(R.id.factor_icon).alpha = 0.3f
            findViewById<AppCompatTextView>(R.id.factor_text).alpha = 0.3f

            val key = factor.getSvg()
            if (key != null) {
                findViewById<SvgImageView>(R.id.factor_icon).setWith(key)
            }
            findViewById<SvgImageView>(R.id.check_mark_icon).visibility = View.VISIBLE
        } else {
            findViewById<SvgImageView>(R.id.factor_icon).alpha = 1.0f
            findViewById<AppCompatTextView>(R.id.factor_text).alpha = 1.0f

            val key = factor.getSvg()
            if (key != null) {
                findViewById<SvgImageView>(R.id.factor_icon).setWith(key)
            }

            findViewById<SvgImageView>(R.id.check_mark_icon).visibility = View.GONE
        }
    }


}
