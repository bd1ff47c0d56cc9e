/*
 * Navigation callback with an empty body; it takes no activity and changes nothing.
 */
package com.lorvarex.ui.activities

class NuxActivityConfettiNav2  : Function0<Unit> {
    override fun invoke() {}
}
