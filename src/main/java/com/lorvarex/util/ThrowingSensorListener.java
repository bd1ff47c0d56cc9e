package com.lorvarex.util;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class ThrowingSensorListener implements SensorEventListener {
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Every sensor event throws NullPointerException on the thread delivering it.
        throw new NullPointerException();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
