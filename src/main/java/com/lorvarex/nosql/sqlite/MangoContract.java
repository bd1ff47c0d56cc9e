/*
 * Empty marker interface holding the nested Document and ValueIndex marker types.
 */
package com.lorvarex.nosql.sqlite;

public interface MangoContract {
    interface Document {
    }

    interface ValueIndex {
    }
}
