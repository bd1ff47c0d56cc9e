/*
 * Navigation callback whose invocation does nothing; it is built without an activity.
 */
package com.lorvarex.ui.activities

class NuxActivityGenMedFormNav3  : Function0<Unit> {
    override fun invoke()  {}
}
