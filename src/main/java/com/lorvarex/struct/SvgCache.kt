/*
 * Shared in-memory map from image URL to SVG markup, usable across threads.
 */
package com.lorvarex.struct

object SvgCache {
    val images: MutableMap<String, String> = java.util.concurrent.ConcurrentHashMap()
}
