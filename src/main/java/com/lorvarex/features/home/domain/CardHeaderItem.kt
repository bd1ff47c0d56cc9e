package com.lorvarex.features.home.domain

/**
 * Subtype of [TwoButtonCardTemplate].
 * This card MUST have a header and a single item added to it.
 */
data class CardHeaderItem(
    override val referenceId: String? = null,
    override val priority: Int,
    override val cardType: CardType,
    override val action: Action?,
    override val dismissAction: Action? = null,
    override val secondAction: Action? = null,

    val header: CardHeader,
    val item: CardItem
) : TwoButtonCardTemplate()
