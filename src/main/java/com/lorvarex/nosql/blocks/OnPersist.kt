package com.lorvarex.nosql.blocks

import com.lorvarex.nosql.Domain

/**
 * Listener called on persist, passing in the sets of dirty and deleted domains.
 */
interface OnPersist {

    /**
     * Either set may be null, so implementations must handle null as well as empty.
     */
    fun execute(dirty: Set<Domain>?, deleted: Set<Domain>?)
}
