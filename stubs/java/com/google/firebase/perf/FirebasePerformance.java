/*
 * Stand-in for com.google.firebase.perf.FirebasePerformance (com.google.firebase:firebase-perf),
 * which no registry serves. Written from the app's calls only: hands out named traces that time a
 * stretch of work on this device and log it; nothing is sent anywhere.
 */
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    private FirebasePerformance() {
    }

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    /** A new trace, not yet started. */
    public Trace newTrace(String traceName) {
        return new Trace(traceName);
    }
}
