/*
 * Holds one carousel page's title, description, text colour and image source. imageData may be a
 * resource id, a Bitmap, a URL string or anything else, and InfoCarouselViewAdapter sorts it into
 * Type at runtime.
 */
package com.lorvarex.ui.views

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lorvarex.util.StringUtil

class InfoCarouselPageData(
    var title: String,
    var description: String,
    var imageData: Any?,
    val textColor: Int
) {

    constructor(@StringRes titleId: Int, @StringRes descriptionId: Int, @DrawableRes imageResId: Int, @ColorInt textColor: Int) :
            this(StringUtil.getString(titleId), StringUtil.getString(descriptionId), imageResId, textColor)

    enum class Type {
        RESOURCE, BITMAP, URL, UNKNOWN
    }

}
