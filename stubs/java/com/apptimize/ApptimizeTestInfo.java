/*
 * Stand-in for com.apptimize.ApptimizeTestInfo (com.apptimize:apptimize-android), which is served
 * only from Apptimize's own repository. Written from the app's calls only: the variant of a test
 * that this install is enrolled in.
 */
package com.apptimize;

public class ApptimizeTestInfo {
    private final String enrolledVariantName;

    ApptimizeTestInfo(String enrolledVariantName) {
        this.enrolledVariantName = enrolledVariantName;
    }

    public String getEnrolledVariantName() {
        return enrolledVariantName;
    }
}
