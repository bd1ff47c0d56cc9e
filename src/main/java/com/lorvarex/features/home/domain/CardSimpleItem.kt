/*
 * Home card adding a required CardItem; unlike CardSimple and CardSimpleHeader, its NavAction
 * action defaults to null.
 */
package com.lorvarex.features.home.domain

data class CardSimpleItem(
        override val referenceId: String? = null,
        override val cardType: CardType,
        override val priority: Int,
        override val action: NavAction? = null,
        override val dismissAction: Action? = null,
        val cardItem: CardItem
) : CardTemplate()
