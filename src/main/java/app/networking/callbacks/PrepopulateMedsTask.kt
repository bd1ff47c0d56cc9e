/*
 * A Runnable that writes the given medication names to MangoORM's user, which is asserted
 * non-null.
 */
package app.networking.callbacks

import com.lorvarex.domain.MangoORM

class PrepopulateMedsTask(private val medNames: ArrayList<String>) : Runnable {

    override fun run() {
        MangoORM.getUser()!!.setPrepopulatedMeds(medNames)
    }
}
