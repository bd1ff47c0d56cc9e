/*
 * Checked base exception for transaction failures, carrying only a message.
 */
package com.lorvarex.util;

public class MangoTransactionException extends Exception {
    public MangoTransactionException(String msg) {
        super(msg);
    }
}
