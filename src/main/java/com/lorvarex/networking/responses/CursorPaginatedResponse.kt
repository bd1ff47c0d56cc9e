/*
 * Generic cursor-paginated page that holds results plus next and previous cursors.
 */
package com.lorvarex.networking.responses

import com.fasterxml.jackson.annotation.JsonInclude

@JsonInclude(JsonInclude.Include.NON_NULL)
open class CursorPaginatedResponse<T> {
    var next: String? = null
    var previous: String? = null
    var results: List<T> = emptyList()

    /**
     * A null cursor means there is no page in that direction.
     */
    fun hasNext(): Boolean = (next != null)
    fun hasPrevious(): Boolean = (previous != null)
}
