package com.lorvarex.features.home.domain

/**
 * priority defaults to Int.MAX_VALUE when not given; secondAction is what getSecondAction returns.
 */
data class CardHeaderAction(
    override val cardType: CardType,
    val header: CardHeader,
    val item: CardItem,
    override val referenceId: String? = null,
    override val priority: Int = Int.MAX_VALUE,
    override val action: Action? = null,
    override val secondAction: Action? = null,
    override val dismissAction: Action? = null
) : TwoButtonCardTemplate()
