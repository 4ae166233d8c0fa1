package it.zalrotia.mylib.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/**
 * A marker drawn as its icon (at the icon's bounds size) with the place name and distance below.
 */
public class IconMarker extends Marker {
    private static final float TEXT_SIZE = 28f;
    private final Drawable icon;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IconMarker(String name, String cd, double latitude, double longitude, double altitude, int color, Drawable icon) {
        super(name, cd, latitude, longitude, altitude, color);
        this.icon = icon;
        paint.setColor(color);
        paint.setTextSize(TEXT_SIZE);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected float getWidth() {
        return Math.max(icon.getBounds().width(), paint.measureText(name));
    }

    @Override
    protected float getHeight() {
        return icon.getBounds().height() + 2 * TEXT_SIZE;
    }

    @Override
    public void draw(Canvas canvas) {
        if (bounds.isEmpty())
            return;
        int w = icon.getBounds().width();
        int h = icon.getBounds().height();
        canvas.save();
        canvas.translate(bounds.centerX() - w / 2f, bounds.top);
        icon.draw(canvas);
        canvas.restore();
        canvas.drawText(name, bounds.centerX(), bounds.top + h + TEXT_SIZE, paint);
        String dist = getDistance() >= 1000 ? String.format("%.1f km", getDistance() / 1000) : Math.round(getDistance()) + " m";
        canvas.drawText(dist, bounds.centerX(), bounds.top + h + 2 * TEXT_SIZE, paint);
    }
}
