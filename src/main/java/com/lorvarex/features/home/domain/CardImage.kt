/*
 * Data for one image on a home card, with its source, caption, colors and navigation.
 */
package com.lorvarex.features.home.domain

import androidx.databinding.ObservableBoolean
import com.lorvarex.globals.enums.Color

data class CardImage(
    val imageType: CardImageType,
    val imageResource: Int? = null,
    val imageUrl: String? = null,
    val caption: String? = null,
    val reference: Any? = null,
    val primaryColor: Color? = null,
    val secondaryColor: Color? = null,
    val show: Boolean = true,
    val navAction: NavAction? = null
) {
    /**
     * Starts from show; toggling it later leaves show and equals() unchanged.
     */
    val showObservable: ObservableBoolean = ObservableBoolean(show)
}
