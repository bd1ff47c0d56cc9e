package com.lorvarex.features.home.domain

/**
 * Subtype of [CardTemplate].
 * This card MUST have a header and item(s) added to it.
 */
data class CardHeaderItems(
    override val referenceId: String? = null,
    override val priority: Int,
    override val cardType: CardType,
    override val action: NavAction? = null,
    override val dismissAction: Action? = null,

    val header: CardHeader,
    val items: List<CardItem>,
    val footer: CardFooter? = null
) : CardTemplate()
