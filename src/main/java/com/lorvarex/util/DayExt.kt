package com.lorvarex.util

import com.lorvarex.domain.Day
import com.lorvarex.domain.MangoORM

/**
 * Drops the progresses whose schedulable is gone or no longer an active target, before backfill
 * adds the missing ones. As in Day.updateExistingProgress, a progress that has an actual value is
 * kept.
 */
fun Day.removeInactiveProgresses() {
    val activeTargets = MangoORM.getUser().activeTargetSchedulables
    val inactive = getProgresses().filter { it.actual == null && (it.tracked == null || it.tracked !in activeTargets) }
    for (progress in inactive) {
        removeProgress(progress)
    }
}
