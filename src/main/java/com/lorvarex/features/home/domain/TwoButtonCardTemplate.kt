package com.lorvarex.features.home.domain

internal abstract class TwoButtonCardTemplate : CardTemplate() {
    /**
     * May be null when the card has no second action.
     */
    abstract val action2: Action?
}
