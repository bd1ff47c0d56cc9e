/*
 * Stand-in for com.apptimize.ApptimizeVar (com.apptimize:apptimize-android), which is served only
 * from Apptimize's own repository. Written from the app's calls only: a named variable whose value
 * comes from the local store (Apptimize), or is its default.
 */
package com.apptimize;

public class ApptimizeVar<T> {
    private final String name;
    private final T defaultValue;

    private ApptimizeVar(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public static ApptimizeVar<String> createString(String name, String defaultValue) {
        return new ApptimizeVar<>(name, defaultValue);
    }

    /** Only string variables exist (createString), so the stored value is read as a string. */
    @SuppressWarnings("unchecked")
    public T value() {
        return (T) Apptimize.getVariable(name, (String) defaultValue);
    }
}
