/*
 * Lists the kinds of schedule entry; ScheduleDetail falls back to OTHER when no kind is given.
 */
package com.lorvarex.features.progress.models

enum class ScheduleType {
    MEDS,
    HABIT,
    OTHER
}
