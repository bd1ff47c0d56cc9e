/*
 * A status with an optional string resource; message resolves that text on each read, or is null.
 */
package com.lorvarex.struct

import com.lorvarex.util.StringUtil

class ViewModelState(val status: Status) {

    private var messageId: Int? = null

    val message: String?
        get() = messageId?.let { StringUtil.getString(it) }

    constructor(status: Status, stringId: Int) : this(status) {
        messageId = stringId
    }
}
