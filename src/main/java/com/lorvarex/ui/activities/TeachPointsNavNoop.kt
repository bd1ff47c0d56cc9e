/*
 * Callback that does nothing when invoked, filling an empty slot.
 */
package com.lorvarex.ui.activities

internal object TeachPointsNavNoop : () -> Unit { override fun invoke() {} }
