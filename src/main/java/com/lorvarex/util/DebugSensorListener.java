/*
 * Sensor listener that reads the first value of each event only when Util.isDebuggable is set, and
 * ignores accuracy changes.
 */
package com.lorvarex.util;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class DebugSensorListener implements SensorEventListener {
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (Util.isDebuggable) {
            float x = event.values[0];
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
