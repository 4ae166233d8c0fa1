/*
 * Hosts zoomable ImageViewTouch pages so that a zoomed image can be panned sideways before the
 * pager takes over the swipe, and puts the newly selected page back to scale 1. Each page is found
 * by the tag VIEW_PAGER_OBJECT_TAG plus its position, so the zoom reset only works if that tag is
 * set on every page. A single client listener is told of each page selection before the zoom reset
 * runs.
 */
package it.zalrotia.mylib.picGallery.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * ViewPager di ImageViewTouch: lascia scorrere l'immagine zoomata e ne reimposta lo zoom al cambio pagina.
 */
public class ImageViewTouchViewPager extends ViewPager {
    private static final String TAG = "ImageViewTouchViewPager";

    /**
     * Only the prefix of each page's tag; the full tag adds the page position, e.g. "image#3" for
     * the page at position 3.
     */
    public static final String VIEW_PAGER_OBJECT_TAG = "image#";

    /**
     * Holds at most one listener: each call to setOnPageSelectedListener replaces it, and null
     * turns forwarding off.
     */
    private OnPageSelectedListener onPageSelectedListener;

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // An ImageViewTouch decides for itself whether it can still scroll by dx, so the pager
        // does not intercept a drag while a zoomed image has room to pan; other children use the
        // default ViewPager check.
        if (v instanceof ImageViewTouch)
            return ((ImageViewTouch) v).canScroll(dx);
        else
            return super.canScroll(v, checkV, dx, x, y);
    }

    public ImageViewTouchViewPager(Context context) {
        super(context);
        init();
    }

    public ImageViewTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The pager installs its own page change listener here; replacing it through
     * setOnPageChangeListener would drop both the forwarding and the zoom reset, so clients should
     * register through setOnPageSelectedListener.
     */
    private void init() {
        setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                if(onPageSelectedListener != null)
                    onPageSelectedListener.onPageSelected(position);

                //Quando la pagina viene cambiata, reimposta lo zoom sulla pagina corrente
                try {
                    // If no child carries the tag for the current item, for example because that
                    // page has not been created yet, findViewWithTag returns null and the zoom
                    // reset is skipped.
                    ImageViewTouch touchIm = (ImageViewTouch) findViewWithTag(VIEW_PAGER_OBJECT_TAG + getCurrentItem());
                    if (touchIm != null)
                        touchIm.zoomTo(1f, 300);
                } catch (ClassCastException e) {
                    // A tagged child that is not an ImageViewTouch only causes this log entry; the
                    // page selection itself still completes.
                    Log.e(TAG, "This view pager should have only ImageViewTouch as a children.", e);
                }

            }
        });

    }

    public void setOnPageSelectedListener(OnPageSelectedListener onPageSelectedListener) {
        this.onPageSelectedListener = onPageSelectedListener;
    }

    public interface OnPageSelectedListener{
        public void onPageSelected(int position);
    }

    private class DepthPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 0.75f;

        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();

            if (position < -1) { // [-Infinity,-1)
                // Pagina fuori dallo schermo a sinistra.
                view.setAlpha(0);

            } else if (position <= 0) { // [-1,0]
                // Pagina corrente o in uscita a sinistra: nessuna trasformazione.
                view.setAlpha(1);
                view.setTranslationX(0);
                view.setScaleX(1);
                view.setScaleY(1);

            } else if (position <= 1) { // (0,1]
                // Dissolve e rimpicciolisce la pagina
                view.setAlpha(1 - position);
                view.setTranslationX(pageWidth * -position);

                float scaleFactor = MIN_SCALE
                        + (1 - MIN_SCALE) * (1 - Math.abs(position));
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);

            } else { // (1,+Infinity]
                // The page is off screen to the right.
                view.setAlpha(0);
            }
        }
    }

}
