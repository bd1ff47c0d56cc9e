/*
 * Starts Firebase Performance traces named after PerformanceTrace constants and stops them;
 * callers must keep the returned Trace and pass it to stopTrace to end it.
 */
package com.lorvarex.managers

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

object PerformanceTraceManager {
    @JvmStatic
    fun startTrace(trace: PerformanceTrace): Trace {
        return FirebasePerformance.getInstance().newTrace(trace.name).also { it.start() }
    }

    @JvmStatic
    fun stopTrace(trace: Trace) = trace.stop()
}
