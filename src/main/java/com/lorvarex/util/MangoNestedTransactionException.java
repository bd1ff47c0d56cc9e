/*
 * Checked exception with a fixed message for nested transaction blocks; handlers of
 * MangoTransactionException also catch it.
 */
package com.lorvarex.util;

public class MangoNestedTransactionException extends MangoTransactionException {
    public MangoNestedTransactionException() {
        super("Nested Transaction Blocks");
    }
}
