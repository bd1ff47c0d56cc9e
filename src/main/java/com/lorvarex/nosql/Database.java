/*
 * Abstract base that holds only the database name given at construction.
 */
package com.lorvarex.nosql;

public abstract class Database {
    public String      name;

    public Database(String name) {
        this.name = name;
    }
}
