/*
 * Base class for card buttons: a FrameLayout holding one fixed icon size, with a helper that turns
 * a drawable resource into an icon already bounded to that size, so it can be passed straight to
 * compound-drawable setters.
 */
package com.lorvarex.ui.views.cards

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.lorvarex.util.MeasureUtil

open class CardButtonView : FrameLayout {
    /**
     * #####################################################################################################################
     *
     * Constants
     *
     * #####################################################################################################################
     */
    protected val iconSize = MeasureUtil.dpToPx(25)

    /**
     * #####################################################################################################################
     *
     * Lifecycle
     *
     * #####################################################################################################################
     */

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)

    /**
     * #####################################################################################################################
     *
     * Util
     *
     * #####################################################################################################################
     */
    fun scaledIcon(iconId: Int): Drawable? {
        // The !! throws if the resource cannot be loaded, so despite the nullable return type the
        // result is never null.
        return ContextCompat.getDrawable(context, iconId)!!.apply {
            // TextView.setCompoundDrawables draws a drawable at its current bounds, so the square
            // iconSize box must be set here for the icon to appear at that size.
            setBounds(0, 0, iconSize, iconSize)
        }
    }
}
