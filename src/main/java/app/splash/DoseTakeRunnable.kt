/*
 * Runnable whose run takes the given dose, passing false to take.
 */
package app.splash

import com.lorvarex.domain.Dose

class DoseTakeRunnable(val dose: Dose) : Runnable {

  override fun run() {
    dose.take(false)
  }
}
