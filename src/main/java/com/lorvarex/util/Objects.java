package com.lorvarex.util;

/**
 * Not meant to be instantiated.
 */
public class Objects {
    public Objects() {
        throw new AssertionError("No java.util.Objects instances for you!");
    }
}
