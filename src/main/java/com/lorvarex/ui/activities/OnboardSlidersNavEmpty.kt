/*
 * Callback that does nothing when invoked, filling an empty navigation slot.
 */
package com.lorvarex.ui.activities

internal object OnboardSlidersNavEmpty : () -> Unit { override fun invoke() {} }
