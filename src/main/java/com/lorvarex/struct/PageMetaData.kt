/*
 * Holds the optional title and description that Page falls back on.
 */
package com.lorvarex.struct

class PageMetaData {

    var description: String? = null
    var title: String? = null

}
