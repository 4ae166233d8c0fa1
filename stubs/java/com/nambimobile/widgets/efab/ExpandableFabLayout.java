// Stand-in for the expandable FAB widget library's container, which no registry serves: a
// FrameLayout that holds one ExpandableFab and its FabOptions, keeps the options hidden until the
// fab is tapped, and stacks the shown options above the fab.
package com.nambimobile.widgets.efab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class ExpandableFabLayout extends FrameLayout {
    private boolean open;

    public ExpandableFabLayout(Context context) {
        super(context);
    }

    public ExpandableFabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof FabOption) {
            child.setVisibility(open ? VISIBLE : GONE);
        } else if (child instanceof ExpandableFab) {
            // A fab without a layout_gravity sits in the bottom end corner, 16dp from its edges.
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (lp.gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
                int margin = Math.round(16 * getResources().getDisplayMetrics().density);
                lp.gravity = Gravity.BOTTOM | Gravity.END;
                lp.setMargins(margin, margin, margin, margin);
            }
        }
    }

    void setOpen(boolean open) {
        this.open = open;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof FabOption) {
                child.setVisibility(open ? VISIBLE : GONE);
            }
        }
    }

    void toggle() {
        setOpen(!open);
    }

    /** Lays the shown options one above the other over the fab, the first declared nearest. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View fab = null;
        for (int i = 0; i < getChildCount() && fab == null; i++) {
            if (getChildAt(i) instanceof ExpandableFab) {
                fab = getChildAt(i);
            }
        }
        if (fab == null || fab.getVisibility() == GONE) {
            return;
        }
        int centerX = (fab.getLeft() + fab.getRight()) / 2;
        int nextBottom = fab.getTop();
        for (int i = 0; i < getChildCount(); i++) {
            View option = getChildAt(i);
            if (!(option instanceof FabOption) || option.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) option.getLayoutParams();
            int width = option.getMeasuredWidth();
            int optionBottom = nextBottom - lp.bottomMargin;
            int optionTop = optionBottom - option.getMeasuredHeight();
            int optionLeft = centerX - width / 2;
            option.layout(optionLeft, optionTop, optionLeft + width, optionBottom);
            nextBottom = optionTop - lp.topMargin;
        }
    }

    /** The nearest ExpandableFabLayout holding the view, or null. */
    static ExpandableFabLayout of(View view) {
        for (ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof ExpandableFabLayout) {
                return (ExpandableFabLayout) parent;
            }
        }
        return null;
    }
}
