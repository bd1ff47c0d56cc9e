/*
 * Holds one row of content on a home card; every field is optional, so layout, image, colors,
 * progress and medication are set per item.
 */
package com.lorvarex.features.home.domain

import com.lorvarex.domain.Med

data class CardItem(
    val title: String? = null,
    val description: String? = null,
    val category: String? = null,
    val cardItemLayout: CardItemLayout? = null,
    val colorDescriptionRes: Int? = null,
    val cardImage: CardImage? = null,
    val navAction: NavAction? = null,
    val med: Med? = null,
    val colorTitleRes: Int? = null,
    val progress: Int? = null
)
