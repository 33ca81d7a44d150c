/*
 * Keeps a map marker pointed the way the device faces. Accelerometer and magnetometer readings
 * arrive as separate events, and each is copied into its own array. Once both have arrived and a
 * marker is set, every event rebuilds the rotation matrix, takes the azimuth, adds the screen
 * rotation and sets the marker angle. registerSensorListener starts the events and
 * unregisterSensorListener stops them. setCurrentMarker may come at any time; until then, events
 * only update the stored readings.
 */
package com.evberex.app;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.amap.api.maps.model.Marker;

/**
 * Turns the own-location marker with the device heading, worked out from the accelerometer and
 * the magnetic field sensor.
 */
public class SensorEventHelper implements SensorEventListener {

    private final SensorManager mSensorManager;
    private final Display mDisplay;
    /**
     * Hold the latest reading of each sensor, overwritten on each event; all four arrays are
     * reused instead of being allocated per event.
     */
    private final float[] mGravity = new float[3];
    private final float[] mGeomagnetic = new float[3];
    private final float[] mRotation = new float[9];
    private final float[] mOrientation = new float[3];
    /**
     * Stay false until the first event from each sensor, so no matrix is built before both vectors
     * hold a real reading.
     */
    private boolean mHasGravity;
    private boolean mHasGeomagnetic;
    private Marker mMarker;

    public SensorEventHelper(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    /**
     * Safe to call again: registering the same listener twice has no further effect.
     */
    public void registerSensorListener() {
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
    }

    public void unregisterSensorListener() {
        mSensorManager.unregisterListener(this);
    }

    public void setCurrentMarker(Marker marker) {
        mMarker = marker;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, mGravity, 0, 3);
            mHasGravity = true;
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, mGeomagnetic, 0, 3);
            mHasGeomagnetic = true;
        }
        // getRotationMatrix returns false when the readings give no usable matrix, for example in
        // free fall; the marker then keeps its last angle.
        if (mMarker == null || !mHasGravity || !mHasGeomagnetic
                || !SensorManager.getRotationMatrix(mRotation, null, mGravity, mGeomagnetic)) {
            return;
        }
        SensorManager.getOrientation(mRotation, mOrientation);
        // getOrientation gives the azimuth in radians from -π to π. For example, an azimuth of
        // -30° with the screen turned 90 gives 60.
        float heading = (float) Math.toDegrees(mOrientation[0]) + getScreenRotationAngle();
        // Brings a negative value into 0 to 360 as well: -170 becomes (-170 % 360 + 360) % 360 =
        // 190, and the marker then gets 170.
        heading = (heading % 360 + 360) % 360;
        // The marker angle counts anticlockwise from north, the heading clockwise.
        mMarker.setRotateAngle(360 - heading);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private int getScreenRotationAngle() {
        switch (mDisplay.getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }
}
