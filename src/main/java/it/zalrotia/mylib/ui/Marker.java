package it.zalrotia.mylib.ui;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.location.Location;

import it.zalrotia.mylib.data.ARData;

/**
 * A place shown over the camera. Its screen position comes from the bearing of the place seen
 * from the current location, compared with the compass heading, within a horizontal field of
 * view; nearer places are drawn lower. Places beyond the ARData radius are not drawn.
 */
public abstract class Marker {
    /** Horizontal angle of view of the camera, in degrees. */
    public static final float FIELD_OF_VIEW = 60f;

    protected final String name;
    protected final String cd;
    protected final double latitude;
    protected final double longitude;
    protected final double altitude;
    protected final int color;

    /** Distance from the current location, in metres; bearing in degrees from north. */
    private float distance;
    private float bearing;
    /** Where the marker was last drawn; empty when it was not drawn. */
    protected final RectF bounds = new RectF();

    public Marker(String name, String cd, double latitude, double longitude, double altitude, int color) {
        this.name = name;
        this.cd = cd;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.color = color;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getDistance() {
        return distance;
    }

    public RectF getBounds() {
        return bounds;
    }

    /**
     * Computes distance and bearing from the current location and the on-screen rectangle for a
     * canvas of the given size. Returns false (and empties the rectangle) when the marker is not
     * in view.
     */
    public boolean update(int width, int height) {
        bounds.setEmpty();
        Location cur = ARData.getCurrentLocation();
        if (cur == null)
            return false;
        float[] res = new float[2];
        Location.distanceBetween(cur.getLatitude(), cur.getLongitude(), latitude, longitude, res);
        distance = res[0];
        bearing = res[1];
        if (distance / 1000f > ARData.getRadius())
            return false;
        float diff = ((bearing - ARData.getAzimuth()) % 360 + 540) % 360 - 180;
        if (Math.abs(diff) > FIELD_OF_VIEW / 2)
            return false;
        float x = width / 2f + diff / (FIELD_OF_VIEW / 2) * width / 2f;
        float y = height * (0.75f - 0.5f * Math.min(1f, distance / 1000f / Math.max(ARData.getRadius(), 0.001f)));
        float w = getWidth() / 2f;
        float h = getHeight() / 2f;
        bounds.set(x - w, y - h, x + w, y + h);
        return true;
    }

    /** Moves the drawn rectangle up, to get out of another marker's way. */
    public void offset(float dy) {
        bounds.offset(0, dy);
    }

    /** Forgets the last position, so nothing is hit until the next draw. */
    public void reset() {
        bounds.setEmpty();
    }

    public boolean handleClick(float x, float y) {
        return bounds.contains(x, y);
    }

    protected abstract float getWidth();

    protected abstract float getHeight();

    /** Draws the marker inside its current bounds. */
    public abstract void draw(Canvas canvas);
}
