/*
 * Runnable that marks the wrapped dose as taken, passing false to take.
 */
package app.demo.mappers

import com.lorvarex.domain.Dose

class TakeDoseTask(
    val dose: Dose
) : Runnable {
    override fun run() {
        dose.take(false)
    }
}
