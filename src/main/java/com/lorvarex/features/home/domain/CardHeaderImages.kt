package com.lorvarex.features.home.domain

/**
 * priority has no default here, and action must be a NavAction.
 */
data class CardHeaderImages(
    private val referenceId: String? = null,
    private val priority: Int,
    private val cardType: CardType,
    private val action: NavAction?,
    private val dismissAction: Action? = null,
    val header: CardHeader,
    val imageList: List<CardImage>
) : CardTemplate() {

    override fun getCardType(): CardType {
        return cardType
    }

    override fun getDismissAction(): Action? {
        return dismissAction
    }

    override fun getPriority(): Int {
        return priority
    }

    override fun getReferenceId(): String? {
        return referenceId
    }

    /**
     * Exposes the NavAction through the wider Action type.
     */
    override fun getAction(): Action? {
        return action
    }
}
