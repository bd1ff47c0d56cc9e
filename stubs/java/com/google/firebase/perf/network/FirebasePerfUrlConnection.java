/*
 * Stand-in for com.google.firebase.perf.network.FirebasePerfUrlConnection (com.google.firebase:firebase-perf),
 * which no registry serves. Written from the app's call only: the connection is handed back as it
 * is, since no network metrics are collected here.
 */
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    /** Returns the given URLConnection, for the caller to use as before. */
    public static Object instrument(Object connection) {
        return connection;
    }
}
