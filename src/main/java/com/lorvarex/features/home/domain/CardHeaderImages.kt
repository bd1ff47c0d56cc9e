/*
 * Card with a header and a list of images. Priority, cardType, action, header and imageList must
 * be given, while referenceId and dismissAction default to null.
 */
package com.lorvarex.features.home.domain

data class CardHeaderImages(
    override val referenceId: String? = null,
    override val priority: Int,
    override val cardType: CardType,
    override val action: NavAction?,
    override val dismissAction: Action? = null,
    val header: CardHeader,
    val imageList: List<CardImage>
) : CardTemplate()
