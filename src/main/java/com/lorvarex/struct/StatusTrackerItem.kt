/*
 * Status text with a description; the Int constructor resolves status as a string resource.
 */
package com.lorvarex.struct

import com.lorvarex.util.StringUtil

data class StatusTrackerItem(val status: String, val description: String) {
    constructor(status: Int, description: String) : this(StringUtil.getString(status), description)
}
