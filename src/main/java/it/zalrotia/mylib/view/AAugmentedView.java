package it.zalrotia.mylib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import it.zalrotia.mylib.ar.AAugmentedReality;
import it.zalrotia.mylib.data.ARData;
import it.zalrotia.mylib.ui.Marker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Transparent layer over the camera that draws the ARData markers in view, farthest first so the
 * nearer ones stay on top. With collision detection on, a marker overlapping one already placed
 * is moved up until it is clear.
 */
public class AAugmentedView extends View {

    public AAugmentedView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<Marker> visible = new ArrayList<>();
        for (Marker m : ARData.getMarkers())
            if (m.update(getWidth(), getHeight()))
                visible.add(m);
        Collections.sort(visible, (a, b) -> Float.compare(a.getDistance(), b.getDistance()));

        if (AAugmentedReality.useCollisionDetection) {
            List<RectF> placed = new ArrayList<>();
            for (Marker m : visible) {
                boolean moved = true;
                while (moved && m.getBounds().bottom > 0) {
                    moved = false;
                    for (RectF r : placed) {
                        if (RectF.intersects(r, m.getBounds())) {
                            m.offset(r.top - m.getBounds().bottom);
                            moved = true;
                        }
                    }
                }
                placed.add(m.getBounds());
            }
        }
        for (int i = visible.size() - 1; i >= 0; i--)
            visible.get(i).draw(canvas);
    }
}
