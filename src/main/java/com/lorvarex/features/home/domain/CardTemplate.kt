package com.lorvarex.features.home.domain

/**
 * Subclasses may override action with a narrower type such as NavAction, since these are read-only
 * vals.
 */
abstract class CardTemplate {
    // Needs to be an action type of some kind
    abstract val action: Action?
    abstract val cardType: CardType
    abstract val dismissAction: Action?
    abstract val priority: Int
    abstract val referenceId: String?
}
