/*
 * Generic page wrapper holding next and previous strings, a count and results of type T.
 */
package com.lorvarex.networking.responses

import com.fasterxml.jackson.annotation.JsonInclude
import java.util.ArrayList

/**
 * When serialized with Jackson, null properties are left out of the output.
 */
@JsonInclude(value = JsonInclude.Include.NON_NULL)
open class PaginatedResponseNew<T> {
    var next: String? = null
    var previous: String? = null
    var count: Int? = 0
    var results: List<T> = ArrayList()
}
