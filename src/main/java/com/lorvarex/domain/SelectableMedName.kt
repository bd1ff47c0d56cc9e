/*
 * Pairs a medicine name with a selection flag that starts true.
 */
package com.lorvarex.domain

class SelectableMedName(var medName: String) {
    var isSelected = true
}
