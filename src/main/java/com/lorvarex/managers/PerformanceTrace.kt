/*
 * Trace identifiers whose constant names PerformanceTraceManager uses as Firebase trace names.
 */
package com.lorvarex.managers

enum class PerformanceTrace {
    REMINDER_TRANSACT_HABIT,
    REMINDER_TRANSACT_SYMPTOM,
    REMINDER_TRANSACT_FACTOR,
    REMINDER_TRANSACT_CHECKIN,
    REMINDER_TRANSACT_MED
}
