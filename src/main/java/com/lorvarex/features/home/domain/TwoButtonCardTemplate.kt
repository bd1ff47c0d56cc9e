/*
 * Extends CardTemplate with a second, possibly null Action for subclasses to supply.
 */
package com.lorvarex.features.home.domain

abstract class TwoButtonCardTemplate : CardTemplate() {
    abstract val secondAction: Action?
}
