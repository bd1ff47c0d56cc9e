/*
 * Implemented by types whose img holds the server URL of an SVG image.
 */
package com.lorvarex.struct

interface SvgServerImage {
    var img: String?
}
