package com.lorvarex.nosql.sqlite;

/**
 * Holds a name and the key path of the indexed value. SQLiteDB keeps lists of these per string
 * key in indexes.
 */
public class SQLiteIndex {
    public String name;
    public String keyPath;
}
