/*
 * Declares a migration step with a boolean acceptor() check and an int-returning migrate().
 */
package com.lorvarex.globals.migration;

public interface Migrator {
    boolean acceptor();
    int migrate();
}
