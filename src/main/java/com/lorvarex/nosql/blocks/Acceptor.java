/*
 * Callback that decides whether a document, given as a property map, is accepted.
 */
package com.lorvarex.nosql.blocks;

import java.util.Map;

public interface Acceptor {
    boolean accept(Map<String, Object> map);
}
