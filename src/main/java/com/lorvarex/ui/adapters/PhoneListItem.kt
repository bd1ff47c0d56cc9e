/*
 * Data for one phone-list entry, which type marks as a header or a row.
 */
package com.lorvarex.ui.adapters

class PhoneListItem(val title: String, val activationCode: String?, val message: String, val type: PhoneListItemType) {

    enum class PhoneListItemType(val resourceType: Int) {
        HEADER(0),
        ROW(1)
    }
}
