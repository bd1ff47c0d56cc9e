/*
 * Home card adding a required CardHeader to the shared fields; action narrows to NavAction and has
 * no default.
 */
package com.lorvarex.features.home.domain

data class CardSimpleHeader(
        override val referenceId: String? = null,
        override val cardType: CardType,
        override val priority: Int,
        override val action: NavAction?,
        override val dismissAction: Action? = null,
        val cardHeader: CardHeader
) : CardTemplate()
