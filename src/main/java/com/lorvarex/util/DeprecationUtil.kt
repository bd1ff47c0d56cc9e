/*
 * Holds one process-wide flag, false until a caller sets it.
 */
package com.lorvarex.util

object DeprecationUtil {
    var deprecationEnabled = false
}
