package com.lorvarex.nosql.sqlite;

/**
 * Holds a name and a column. SQLiteDB keeps lists of these per string key in indexes.
 */
public class SQLiteIndex {
    public String name;
    public String column;
}
