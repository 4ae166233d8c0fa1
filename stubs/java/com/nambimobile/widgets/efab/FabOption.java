// Stand-in for the expandable FAB widget library's option button, which no registry serves: a
// FloatingActionButton, hidden until its ExpandableFab is tapped; tapping it runs its click
// listener and then hides the options again.
package com.nambimobile.widgets.efab;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabOption extends FloatingActionButton {
    public FabOption(Context context) {
        super(context);
    }

    public FabOption(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        ExpandableFabLayout layout = ExpandableFabLayout.of(this);
        if (layout != null) {
            layout.setOpen(false);
        }
        return handled;
    }
}
