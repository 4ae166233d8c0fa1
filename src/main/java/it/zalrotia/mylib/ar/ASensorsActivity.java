/*
 * Follows the device's heading and position only while the activity is in the foreground. onResume
 * registers the accelerometer, the magnetometer and the GPS and network providers, and onPause
 * removes all of them; both rely on the managers fetched in onCreate. The gravity and geomagnetic
 * buffers are shared between sensor callbacks. Once each has had a reading, every new reading is
 * turned into a rotation matrix and a compass azimuth that is stored in ARData. Every location,
 * whether the cached one at resume or a live update, goes through onLocationChanged.
 */
package it.zalrotia.mylib.ar;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import it.zalrotia.mylib.data.ARData;

/**
 * Base of the augmented reality screen: while in the foreground it follows the accelerometer and
 * the magnetometer (compass heading into ARData) and the GPS (current location into ARData, also
 * announced with the "LocUpdatedIntent" broadcast carrying the location).
 */
public class ASensorsActivity extends Activity implements SensorEventListener, LocationListener {
    /**
     * Action of the broadcast sent by onLocationChanged.
     */
    public static final String LOC_UPDATED = "it.zalrotia.mylib.receivers.LocUpdatedIntent";
    /**
     * Extra key under which the broadcast carries the Location, which is a Parcelable.
     */
    public static final String LOC_UPDATED_LOCATION = "LocUpdatedIntent_Location";

    private SensorManager sensorManager;
    private LocationManager locationManager;
    /**
     * Latest accelerometer and magnetometer readings. The has-flags stay false until the first
     * reading of each, so getRotationMatrix is never fed a vector that has not been filled. The
     * flags are never reset, so after a resume the old readings are reused until fresh ones
     * arrive.
     */
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    private boolean hasGravity;
    private boolean hasGeomagnetic;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
    }

    @Override
    public void onResume() {
        super.onResume();
        Sensor acc = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor mag = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        // Each sensor is registered on its own. On a device lacking either one, the azimuth never
        // updates, because onSensorChanged needs both readings.
        if (acc != null)
            sensorManager.registerListener(this, acc, SensorManager.SENSOR_DELAY_GAME);
        if (mag != null)
            sensorManager.registerListener(this, mag, SensorManager.SENSOR_DELAY_GAME);

        // Without the fine location permission no provider is queried, and ARData keeps whatever
        // location it already holds.
        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.getProvider(provider) == null)
                    continue;
                Location last = locationManager.getLastKnownLocation(provider);
                // The cached fix is used only while ARData has no location. GPS is checked first,
                // so if it has a cached fix, the network provider's cached fix is skipped.
                if (last != null && ARData.getCurrentLocation() == null)
                    onLocationChanged(last);
                // Updates arrive at most every 1000 ms and after at least 1 metre of movement.
                // Both providers feed this listener, so the most recent fix wins.
                locationManager.requestLocationUpdates(provider, 1000, 1, this);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A single call removes the listener from both sensors.
        sensorManager.unregisterListener(this);
        locationManager.removeUpdates(this);
    }

    @Override
    public void onSensorChanged(SensorEvent evt) {
        if (evt.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(evt.values, 0, gravity, 0, 3);
            hasGravity = true;
        } else if (evt.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(evt.values, 0, geomagnetic, 0, 3);
            hasGeomagnetic = true;
        } else {
            // Readings from other sensor types leave the stored azimuth untouched.
            return;
        }
        float[] rotation = new float[9];
        // getRotationMatrix returns false when the readings cannot give an orientation, for
        // example in free fall. The previous azimuth then stays.
        if (hasGravity && hasGeomagnetic && SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            // The camera looks along the device's -Z axis: remap so the heading is that of the
            // back of the phone held upright.
            float[] remapped = new float[9];
            SensorManager.remapCoordinateSystem(rotation, SensorManager.AXIS_X, SensorManager.AXIS_Z, remapped);
            float[] orientation = new float[3];
            SensorManager.getOrientation(remapped, orientation);
            // getOrientation gives the azimuth in radians within -π..π. Adding 360 and taking the
            // remainder maps the degrees into 0..360, for example -90 becomes 270.
            ARData.setAzimuth((float) ((Math.toDegrees(orientation[0]) + 360) % 360));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onLocationChanged(Location location) {
        ARData.setCurrentLocation(location);
        Intent intent = new Intent(LOC_UPDATED);
        // Setting the package limits delivery to receivers inside this app.
        intent.setPackage(getPackageName());
        intent.putExtra(LOC_UPDATED_LOCATION, location);
        sendBroadcast(intent);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
