/*
 * Invoking this rebuilds the given RaffleCardView through its updateContent.
 */
package com.lorvarex.ui.views.cards

class UpdateContentAction(private val cardView: RaffleCardView) : kotlin.jvm.functions.Function0<Unit> {
    override fun invoke() {
        cardView.updateContent()
    }
}
