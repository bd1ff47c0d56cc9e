package com.lorvarex.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import app.refill.StackedChoiceFirstClickListener
import app.refill.StackedChoiceSecondClickListener

import com.lorvarex.mango.R

/**
 * Expects children with ids top_choice_button and bottom_choice_button; every setter looks them up
 * again on each call.
 */
class StackedTwoButtonChoiceView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {

    /**
     * sets the on-click listener for the top button of the two-button stacked
     * button design
     *
     * @param clickListener what you want to happen when the user clicks the button
     */
    fun setTopChoiceOnClickListener(clickListener: (v: View) -> Unit) {
        // If the inflated layout lacks this id, the call below fails on a null reference.
        val topChoiceButton = findViewById<Button>(R.id.top_choice_button)
        // The lambda is wrapped in a listener object; calling again replaces the earlier listener.
        topChoiceButton.setOnClickListener(StackedChoiceFirstClickListener(clickListener))
    }

    /**
     * sets the on-click listener for the bottom button of the two-button stacked
     * button design
     *
     * @param clickListener what you want to happen when the user clicks the button
     */
    fun setBottomChoiceOnClickListener(clickListener: (v: View) -> Unit) {
        val bottomChoiceButton = findViewById<Button>(R.id.bottom_choice_button)
        // Same as the top button: a later call replaces the earlier listener.
        bottomChoiceButton.setOnClickListener(StackedChoiceSecondClickListener(clickListener))
    }

    /**
     * sets the text of the top button for the two-button stacked button design
     *
     * @param textId text for the button
     */
    fun setTopChoiceButtonText(@StringRes textId: Int) {
        val topChoiceButton = findViewById<Button>(R.id.top_choice_button)
        // Takes a string resource id, not literal text.
        topChoiceButton.setText(textId)
    }

    /**
     * sets the text of the bottom button for the two-button stacked button design
     *
     * @param textId text for the button
     */
    fun setBottomChoiceButtonText(@StringRes textId: Int){
        val bottomChoiceButton = findViewById<Button>(R.id.bottom_choice_button)
        bottomChoiceButton.setText(textId)
    }
}
