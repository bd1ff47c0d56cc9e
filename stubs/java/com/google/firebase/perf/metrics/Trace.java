/*
 * Stand-in for com.google.firebase.perf.metrics.Trace (com.google.firebase:firebase-perf), which no
 * registry serves. Written from the app's calls only: times the work between start() and stop()
 * and logs the duration under the trace's name.
 */
package com.google.firebase.perf.metrics;

import android.util.Log;

public class Trace {
    private static final String TAG = "FirebasePerformance";

    private final String name;
    private long startNanos = -1;

    public Trace(String name) {
        this.name = name;
    }

    /** Starts timing; a trace starts once, later calls are ignored. */
    public void start() {
        if (startNanos < 0) {
            startNanos = System.nanoTime();
        }
    }

    /** Logs the time since start(); a trace that was never started records nothing. */
    public void stop() {
        if (startNanos < 0) {
            Log.w(TAG, "Trace '" + name + "' was stopped without being started");
            return;
        }
        Log.d(TAG, "Trace '" + name + "': " + (System.nanoTime() - startNanos) / 1_000_000 + " ms");
        startNanos = -1;
    }
}
