/*
 * Contract for selectable list rows that show a label and an optional image.
 */
package com.lorvarex.struct

interface ValueListItem : ListItem {
    val displayLabel: String
    val image: ServerImageDefaultPair?
    var isSelected: Boolean
}
