/*
 * Tracks the remaining amount for one medicine ID, together with its Delta entries, as an Anchor
 * document. Setting medID rebuilds the document id. Adding deltas both stores them in the list and
 * attaches them to the anchor through add before edit() runs.
 */
package com.lorvarex.domain

import com.fasterxml.jackson.annotation.JacksonInject
import com.fasterxml.jackson.annotation.JsonCreator
import com.lorvarex.nosql.Anchor

class Quantity @JsonCreator constructor(
    @JacksonInject("forLoad") forLoad: Boolean = false
) : Anchor(forLoad) {

    var medID: String? = null
        set(value) {
            field = value
            // Uses the value just stored, so medID "m1" yields couchId "reduxQuantity_m1" and a
            // null yields "reduxQuantity_null".
            couchId = "reduxQuantity_$medID"
            edit()
        }

    var remaining: Double = 0.0
        set(value) {
            field = value
            edit()
        }

    var deltas: MutableList<Delta> = ArrayList()
        set(value) {
            field = value
            // attach every delta of the new list to this anchor
            for (delta in value) add(delta)
            edit()
        }

    fun addDelta(delta: Delta) {
        deltas.add(delta)
        add(delta)
        edit()
    }

    /**
     * Each delta goes through addDelta, so edit() runs once per element and not at all for an
     * empty list.
     */
    fun addDeltas(deltas: List<Delta>) {
        for (delta in deltas) addDelta(delta)
    }

    fun removeDelta(delta: Delta) {
        deltas.remove(delta)
        remove(delta)
    }
}
