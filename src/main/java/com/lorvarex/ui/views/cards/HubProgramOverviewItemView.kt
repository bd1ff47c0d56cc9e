/*
 * A ConstraintLayout that only adds the constructor used when inflating it with XML attributes.
 */
package com.lorvarex.ui.views.cards

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class HubProgramOverviewItemView : ConstraintLayout {
    /*
     * Lifecycle
     */
    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)
}
