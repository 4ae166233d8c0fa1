/*
 * Paints a filled, anti-aliased circle whose color setSignalType chooses. Each setSignalType call
 * also requests a redraw. The constructor starts the view in the none state. onMeasure asks for a
 * 16 dp square, which the parent's specs may cap or override. onDraw centres the largest circle
 * that fits the shorter side.
 */
package it.zalrotia.mylib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round light for the quality of the GPS fix: green good, orange average, yellow bad, red none.
 */
public class GPSSignalView extends View {

    public enum GPSSignalType {
        GPS_Signal_None, GPS_Signal_Good, GPS_Signal_Average, GPS_Signal_Bad
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GPSSignalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSignalType(GPSSignalType.GPS_Signal_None);
    }

    public void setSignalType(GPSSignalType type) {
        // Every value not listed, GPS_Signal_None included, falls to the default red. A null type
        // throws on the switch itself.
        switch (type) {
            case GPS_Signal_Good:
                paint.setColor(Color.GREEN);
                break;
            case GPS_Signal_Average:
                paint.setColor(0xFFFF8C00);
                break;
            case GPS_Signal_Bad:
                paint.setColor(Color.YELLOW);
                break;
            default:
                paint.setColor(Color.RED);
        }
        // Without invalidate the old color would stay until something else redraws the view.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 16 dp in pixels: at density 2.0 this is 32 px. resolveSize keeps it under AT_MOST and
        // replaces it under EXACTLY.
        int size = Math.round(16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is half the shorter side: a 40x30 view gets radius 15, centred at (20,15).
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
    }
}
