/*
 * A selectable list entry with an id, label and string metadata. category and thumbnail come from
 * meta and are null when their key is absent. image pairs the thumbnail with defaultImageResId as
 * the fallback drawable.
 */
package com.lorvarex.struct

import com.lorvarex.R

class Value : ValueListItem {


    var id: Int = 0
    var label: String = ""
    var meta: Map<String, String> = emptyMap()
    override var isSelected: Boolean = false
    override val displayLabel: String
        get() = label

    /**
     * Reassign this to change the fallback shown when no thumbnail is present.
     */
    var defaultImageResId: Int = R.drawable.generic_default_value_icon

    override val image: ServerImageDefaultPair
        get() = ServerImageDefaultPair(thumbnail, defaultImageResId)

    val category: String?
        get() = if (meta.containsKey(CATEGORY)) meta[CATEGORY] else null

    val thumbnail: String?
        get() = if (meta.containsKey(THUMBNAIL)) meta[THUMBNAIL] else null

    companion object {
        const val THUMBNAIL = "thumbnail"
        const val CATEGORY = "category"
    }
}
