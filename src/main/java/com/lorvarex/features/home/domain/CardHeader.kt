/*
 * Card header whose equality uses only headline and cardImage. headlineText starts as headline and
 * headlineLines starts at 0.
 */
package com.lorvarex.features.home.domain

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

data class CardHeader(val headline: String, val cardImage: CardImage? = null) {
    val headlineLines = ObservableInt()
    val headlineText = ObservableField<String>(headline)
}
