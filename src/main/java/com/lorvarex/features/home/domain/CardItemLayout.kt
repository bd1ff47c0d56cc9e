/*
 * Maps each item layout choice to its Android layout resource, with the image placed left or
 * right.
 */
package com.lorvarex.features.home.domain

import androidx.annotation.LayoutRes
import com.lorvarex.R

enum class CardItemLayout(@LayoutRes val layoutResId: Int) {
    LEFT_IMAGE(R.layout.view_item_card_left_image),
    RIGHT_IMAGE(R.layout.view_item_card_right_image)
}
