// Stand-in for the expandable FAB widget library's main button, which no registry serves: a
// FloatingActionButton that shows or hides the FabOptions of its ExpandableFabLayout on each tap.
package com.nambimobile.widgets.efab;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ExpandableFab extends FloatingActionButton {
    public ExpandableFab(Context context) {
        super(context);
    }

    public ExpandableFab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Toggles the options, then runs any click listener set on the fab. */
    @Override
    public boolean performClick() {
        ExpandableFabLayout layout = ExpandableFabLayout.of(this);
        if (layout != null) {
            layout.toggle();
        }
        return super.performClick();
    }
}
