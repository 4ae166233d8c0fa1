/*
 * Draws a translucent disc with a centre dot for the user. Each ARData marker within the radius
 * becomes a dot, placed by its distance and bearing from the current location and turned by the
 * azimuth. The zoom level is written as a label under the disc. The disc sits at the top of the
 * view, leaving a strip one text size high for that label. onMeasure asks for a 120 dp square, and
 * the parent's specs can change it.
 */
package it.zalrotia.mylib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.util.AttributeSet;
import android.view.View;

import it.zalrotia.mylib.data.ARData;
import it.zalrotia.mylib.ui.Marker;

/**
 * A round radar: the markers within the ARData radius as dots around the centre (the user), turned
 * with the compass so that up is where the camera points; the radius is written below.
 */
public class RadarView extends View {
    private final Paint disc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        disc.setColor(0x88000000);
        dot.setColor(Color.WHITE);
        text.setColor(Color.WHITE);
        text.setTextSize(24f);
        text.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(120 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The disc must fit the width and the height minus the label strip. In a 240x240 view with
        // 24 px text, r = min(240, 216)/2 = 108, so the centre sits at y = 108.
        float r = Math.min(getWidth(), getHeight() - text.getTextSize()) / 2f;
        float cx = getWidth() / 2f;
        float cy = r;
        canvas.drawCircle(cx, cy, r, disc);
        canvas.drawCircle(cx, cy, 3, dot);

        Location cur = ARData.getCurrentLocation();
        // Multiplied by 1000 to compare with distanceBetween's metres: a radius of 2 gives 2000 m.
        float radiusM = ARData.getRadius() * 1000f;
        // With no location fix, or a zero radius, only the empty disc is drawn, and the division
        // below never meets zero.
        if (cur != null && radiusM > 0) {
            float[] res = new float[2];
            for (Marker m : ARData.getMarkers()) {
                // res[0] receives the distance in metres and res[1] the initial bearing in degrees
                // east of north.
                Location.distanceBetween(cur.getLatitude(), cur.getLongitude(), m.getLatitude(), m.getLongitude(), res);
                if (res[0] > radiusM)
                    continue;
                // Subtracting the azimuth puts the camera's direction at the top. A marker at
                // bearing 90 with azimuth 90 gets angle 0 and is drawn straight up.
                double angle = Math.toRadians(res[1] - ARData.getAzimuth());
                // The distance is scaled to the disc: 1000 m of a 2000 m radius on r = 108 gives d
                // = 54.
                float d = res[0] / radiusM * r;
                // x grows with the sine and y shrinks with the cosine, because screen y points
                // down.
                canvas.drawCircle(cx + (float) (d * Math.sin(angle)), cy - (float) (d * Math.cos(angle)), 4, dot);
            }
        }
        // The label is drawn only when a zoom level is set.
        if (ARData.getZoomLevel() != null)
            canvas.drawText(ARData.getZoomLevel() + " km", cx, getHeight() - 4, text);
    }
}
