package com.lorvarex.features.home.domain

import androidx.annotation.LayoutRes
import com.lorvarex.R

enum class CardItemLayout(@LayoutRes val layoutResId: Int) {
    LEFT_IMAGE(R.layout.card_item_left_image),
    RIGHT_IMAGE(R.layout.card_item_right_image)
}
