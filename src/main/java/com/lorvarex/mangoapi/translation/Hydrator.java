/*
 * Declares an Acceptor getter plus create and update callbacks taking object maps.
 */
package com.lorvarex.mangoapi.translation;

import com.lorvarex.nosql.blocks.Acceptor;

import java.util.Map;

public interface Hydrator {
    Acceptor acceptor();
    void onUpdate(final Map<String, Object> object, final String objectId);
    String onCreate(final Map<String, Object> object);

}
