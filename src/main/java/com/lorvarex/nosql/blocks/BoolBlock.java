/*
 * Callback for a block that runs and reports a boolean result.
 */
package com.lorvarex.nosql.blocks;

public interface BoolBlock {
    boolean execute();
}
