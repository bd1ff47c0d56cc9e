/*
 * Running counts of takes and misses. percent is recomputed from both on each read. The remove
 * methods stop at zero, while the add methods have no bound.
 */
package com.lorvarex.struct

import com.lorvarex.globals.MangoLookup

data class TakeTuple(var takes: Int, var misses: Int) {

    constructor() : this(0, 0)

    val percent: Int
        get() = MangoLookup.getPercentFromTakenAndMissed(takes, misses)


    /**
     * Merges another tuple's counts into this one, e.g. (2,1) plus (3,0) gives (5,1).
     */
    fun add(tuple: TakeTuple) {
        takes += tuple.takes
        misses += tuple.misses
    }

    fun addTake() {
        takes++
    }

    fun addMiss() {
        misses++
    }

    fun addTakes(takes: Int) {
        this.takes += takes
    }

    fun addMisses(misses: Int) {
        this.misses += misses
    }

    fun removeTake() {
        if (takes > 0) {
            this.takes--
        }
    }

    fun removeMiss() {
        if (misses > 0) {
            this.misses--
        }
    }
}
