/*
 * Pairs a Med with a flag showing whether it was added.
 */
package com.lorvarex.struct

import com.lorvarex.domain.Med

data class PrepopItem(
    val med: Med,
    val isAdded: Boolean
)
