/*
 * Lists the kinds of image a CardImage can carry, chosen by its imageType.
 */
package com.lorvarex.features.home.domain

enum class CardImageType {
    IMAGE_RESOURCE,
    IMAGE_SERVER,
    ICON_MED
}
