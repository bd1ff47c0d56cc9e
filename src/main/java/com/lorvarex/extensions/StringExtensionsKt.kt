@file:JvmName("StringExtensionsKt")

package com.lorvarex.extensions

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned
import android.text.style.StyleSpan

/**
 * Sets the first line, up to the given line break, in bold. An index of -1 (no line break) leaves
 * the text as it is.
 */
fun Spannable.boldFirstLine(lineBreak: Int) {
    if (lineBreak < 0) {
        return
    }
    setSpan(StyleSpan(Typeface.BOLD), 0, lineBreak, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
}
