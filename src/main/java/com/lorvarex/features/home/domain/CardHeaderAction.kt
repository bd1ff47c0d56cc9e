package com.lorvarex.features.home.domain

/**
 * priority defaults to Int.MAX_VALUE when not given; secondAction is what getAction2 returns.
 */
data class CardHeaderAction(
    private val cardType: CardType,
    val header: CardHeader,
    val item: CardItem,
    private val referenceId: String? = null,
    private val priority: Int = Int.MAX_VALUE,
    private val action: Action? = null,
    val secondAction: Action? = null,
    private val dismissAction: Action? = null
) : TwoButtonCardTemplate() {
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
     * Returns the second action, which may be null.
     */
    override fun getAction2(): Action? {
        return secondAction
    }

    override fun getAction(): Action? {
        return action
    }
}
