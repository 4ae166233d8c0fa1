package it.zalrotia.mylib.data;

import android.location.Location;

import it.zalrotia.mylib.ui.Marker;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shared state of the augmented reality screen: current location and compass heading (from the
 * sensors), the radius chosen with the zoom bar (km), and the markers to draw.
 */
public class ARData {
    private static final List<Marker> markers = new CopyOnWriteArrayList<>();
    private static volatile Location currentLocation;
    private static volatile float azimuth;
    private static volatile float radius;
    private static volatile String zoomLevel;
    private static volatile int zoomProgress;

    public static Location getCurrentLocation() {
        return currentLocation;
    }

    public static void setCurrentLocation(Location location) {
        currentLocation = location;
    }

    /** Compass heading of the camera, in degrees from north. */
    public static float getAzimuth() {
        return azimuth;
    }

    public static void setAzimuth(float degrees) {
        azimuth = degrees;
    }

    public static float getRadius() {
        return radius;
    }

    public static void setRadius(float km) {
        radius = km;
    }

    public static String getZoomLevel() {
        return zoomLevel;
    }

    public static void setZoomLevel(String level) {
        zoomLevel = level;
    }

    public static void setZoomProgress(int progress) {
        zoomProgress = progress;
    }

    public static List<Marker> getMarkers() {
        return markers;
    }

    public static void addMarkers(List<Marker> list) {
        markers.addAll(list);
    }

    public static void purgeMarkers() {
        markers.clear();
    }

    /** Drops the drawn positions, e.g. after the collision detection is switched off. */
    public static void resetMarkers() {
        for (Marker m : markers)
            m.reset();
    }
}
