/*
 * A card button with no behavior beyond CardButtonView, inflatable from XML attributes.
 */
package com.lorvarex.ui.views.cards

import android.content.Context
import android.util.AttributeSet

class CardSingleButtonView : CardButtonView {
    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)
}
