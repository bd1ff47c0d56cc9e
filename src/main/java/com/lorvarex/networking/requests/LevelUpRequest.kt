/*
 * Builds a one-entry map carrying the given level under "level".
 */
package com.lorvarex.networking.requests

class LevelUpRequest(level: Int) : HashMap<String, Any>() {
    init {
        put("level", level)
    }
}
