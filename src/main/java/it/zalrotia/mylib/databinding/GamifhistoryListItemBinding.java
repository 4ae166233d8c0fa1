/*
 * Binds the gamifhistory_list_item layout, a RelativeLayout with two TextViews, ds and points.
 * inflate creates the tree and calls bind, which finds both text views by id, casts the root and
 * returns the binding. If either view is absent, bind throws a NullPointerException naming it.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

/**
 * A view binding to allow easy access to views by id.
 */
public final class GamifhistoryListItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final TextView ds;

    @androidx.annotation.NonNull
    public final TextView points;

    private GamifhistoryListItemBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull TextView ds,
            @androidx.annotation.NonNull TextView points) {
        this.rootView = rootView;
        this.ds = ds;
        this.points = points;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static GamifhistoryListItemBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        // Detached inflation: the root has no parent, and no layout parameters from one, until the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static GamifhistoryListItemBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent only supplies layout parameters here. Attaching is left to addView
        // below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.gamifhistory_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static GamifhistoryListItemBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // ds is looked up before points, so when both are missing the message names ds.
        missingId: {
            id = R.id.ds;
            TextView ds = ViewBindings.findChildViewById(rootView, id);
            if (ds == null) {
                break missingId;
            }

            id = R.id.points;
            TextView points = ViewBindings.findChildViewById(rootView, id);
            if (points == null) {
                break missingId;
            }

            // The RelativeLayout cast happens only after both lookups, so a wrong root type shows
            // up as a ClassCastException rather than a missing-view error.
            return new GamifhistoryListItemBinding((RelativeLayout) rootView, ds, points);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
