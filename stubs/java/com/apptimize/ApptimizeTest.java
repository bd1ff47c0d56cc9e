/*
 * Stand-in for com.apptimize.ApptimizeTest (com.apptimize:apptimize-android), which is served only
 * from Apptimize's own repository. Written from the app's subclasses: a code-block test whose
 * baseline() runs for users not enrolled in a variant.
 */
package com.apptimize;

public abstract class ApptimizeTest {
    public abstract void baseline();
}
