/*
 * Three page loading phases: loading, ready and finished.
 */
package com.lorvarex.globals.enums

enum class PageState {
    LOADING, READY, FINISHED
}
