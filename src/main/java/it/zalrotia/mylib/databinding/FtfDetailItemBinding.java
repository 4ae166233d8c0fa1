/*
 * Binds the ftf_detail_item layout, a LinearLayout root holding two TextViews, name and value.
 * inflate builds the tree and passes it to bind, which casts the root and looks up both text views
 * by id. If either is missing, bind throws a NullPointerException naming the first missing id.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

/**
 * A view binding to allow easy access to views by id.
 */
public final class FtfDetailItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView; bind fills it from the cast root rather than from an id lookup.
     */
    @androidx.annotation.NonNull
    public final LinearLayout detItemLayout;

    @androidx.annotation.NonNull
    public final TextView name;

    @androidx.annotation.NonNull
    public final TextView value;

    private FtfDetailItemBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull LinearLayout detItemLayout,
            @androidx.annotation.NonNull TextView name, @androidx.annotation.NonNull TextView value) {
        this.rootView = rootView;
        this.detItemLayout = detItemLayout;
        this.name = name;
        this.value = value;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FtfDetailItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FtfDetailItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ftf_detail_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FtfDetailItemBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            // Taken by cast because findChildViewById only searches below rootView and never
            // returns the root itself. The cast runs first, so a root that is not a LinearLayout
            // fails here with a ClassCastException before any lookup.
            LinearLayout detItemLayout = (LinearLayout) rootView;

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.value;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as detItemLayout, so both fields refer to
            // the same LinearLayout.
            return new FtfDetailItemBinding((LinearLayout) rootView, detItemLayout, name, value);
        }
        // Reached only after a break, with id holding R.id.name or R.id.value, whichever was
        // checked first and not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
