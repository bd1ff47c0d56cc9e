/*
 * Declares a class with an empty companion object and no members.
 */
package com.lorvarex.util

class PicassoUtils {

    companion object {
    }

}
