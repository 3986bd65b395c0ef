// Stand-in for the ZXing scanner app's ambient light manager (the app's source is not served): while
// the scan screen runs, the light sensor tells it whether the room is light enough (then it hides its
// torch tip) or dim (then it shows it). A host without a light sensor reports nothing.
package com.google.zxing.client.android;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.google.zxing.client.android.camera.CameraManager;

public final class AmbientLightManager implements SensorEventListener {

    /** Below this many lux the scene is too dim to scan without the torch. */
    private static final float DIM_LUX = 45f;

    public interface ISensorEventCallback {
        void onShow(boolean isLight);
    }

    private final Context context;
    private final ISensorEventCallback callback;
    private Sensor lightSensor;

    public AmbientLightManager(Context context, ISensorEventCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public void start(CameraManager cameraManager) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        lightSensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        if (lightSensor != null) {
            sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        if (lightSensor != null) {
            ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
            lightSensor = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        callback.onShow(sensorEvent.values[0] >= DIM_LUX);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
