/*
 * Runnable that marks the wrapped dose as missed; SeedDemoTask runs it through MangoORM.transact.
 */
package app.demo.mappers

import com.lorvarex.domain.Dose

class MissDoseTask(
    val dose: Dose
) : Runnable {
    override fun run() {
        dose.miss()
    }
}
