/*
 * Binds layout_p4, exposing nothing but its LinearLayout root. bind performs no child lookups, so
 * it only rejects a null root and casts it.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.zalrotia.mylib.R;

public final class LayoutP4Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LayoutP4Binding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutP4Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutP4Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the inflated root instead of parent; addView then attaches it,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_p4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutP4Binding bind(@NonNull View rootView) {
        // Gives a null root a NullPointerException naming rootView instead of reaching the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Any root that is not a LinearLayout throws ClassCastException at this cast.
        return new LayoutP4Binding((LinearLayout) rootView);
    }
}
