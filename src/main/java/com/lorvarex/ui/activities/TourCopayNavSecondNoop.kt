/*
 * A second callback that does nothing when invoked, for another empty slot.
 */
package com.lorvarex.ui.activities

internal object TourCopayNavSecondNoop : () -> Unit { override fun invoke() {} }
