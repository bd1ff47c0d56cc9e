/*
 * Home card holding only the shared CardTemplate fields, its action narrowed from Action to
 * NavAction.
 */
package com.lorvarex.features.home.domain

data class CardSimple(
        override val referenceId: String? = null,
        override val cardType: CardType,
        override val priority: Int,
        override val action: NavAction?,
        override val dismissAction: Action? = null
) : CardTemplate()
