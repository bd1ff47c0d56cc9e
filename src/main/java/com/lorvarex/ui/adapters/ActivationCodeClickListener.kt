/*
 * A no-argument callback fired when any activation-code row is tapped.
 */
package com.lorvarex.ui.adapters

interface ActivationCodeClickListener {
    fun onActivationCodeClick()
}
