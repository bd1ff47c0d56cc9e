/*
 * Receives a step sensor event, hands it to StepsManager, notifies the optional updateListener and
 * then unregisters itself, so each registration yields a single reading.
 */
package com.lorvarex.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

import com.lorvarex.MangoApp

object StepSensorListener: SensorEventListener {
    val sensorManager: SensorManager?
        get() = MangoApp.instance.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    @JvmField
    var registered: Boolean = false
    @JvmField
    var updateListener: StepsManager.StepsUpdateListener? = null

    override fun onSensorChanged(event: SensorEvent?) {
        StepsManager.getInstance().handleSensorEvent(event)
        if (updateListener != null) {
            updateListener?.onStepsChanged()
        }

        val sensorManager: SensorManager? = this.sensorManager
        if (sensorManager != null) {
            // Clearing registered after unregistering lets callers register again for the next
            // reading; the manager is looked up afresh on each access.
            sensorManager.unregisterListener(this)
            registered = false
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // NOOP
    }

}
