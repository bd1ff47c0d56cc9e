/*
 * Empty marker interface in the blocks package; it declares no methods.
 */
package com.lorvarex.nosql.blocks;

public interface DeepSearch {}
