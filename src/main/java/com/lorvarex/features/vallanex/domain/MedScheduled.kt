/*
 * Pairs a medication with its scheduled and enabled flags, both false by default.
 */
package com.lorvarex.features.vallanex.domain

import com.lorvarex.domain.Med

class MedScheduled(
    val med: Med,
    val isScheduled: Boolean = false,
    val isEnabled: Boolean = false
)
