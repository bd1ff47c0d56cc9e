package com.lorvarex.mango;

/**
 * Declares no members; the bindings here compare against the literal variable id 1 instead.
 */
public class BR {
}
