/*
 * Wraps the suggestions_locs layout, exposing its LinearLayout root, the TextView locDS and the
 * RecyclerView sugList. bind checks locDS first and sugList second under the root; the first one
 * missing stops it and its resource name goes into a NullPointerException, otherwise the private
 * constructor receives both views.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class SuggestionsLocsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView locDS;

    @NonNull
    public final RecyclerView sugList;

    private SuggestionsLocsBinding(@NonNull LinearLayout rootView, @NonNull TextView locDS,
            @NonNull RecyclerView sugList) {
        this.rootView = rootView;
        this.locDS = locDS;
        this.sugList = sugList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuggestionsLocsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuggestionsLocsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false the inflater uses parent only for layout params; the addView below
        // throws NullPointerException when attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.suggestions_locs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuggestionsLocsBinding bind(@NonNull View rootView) {
        // A missing view breaks out to the error below, which names its id.
        int id;
        missingId: {
            id = R.id.locDS;
            TextView locDS = ViewBindings.findChildViewById(rootView, id);
            if (locDS == null) {
                break missingId;
            }

            // Checked only once locDS is found, so if both are absent the message names locDS.
            id = R.id.sugList;
            RecyclerView sugList = ViewBindings.findChildViewById(rootView, id);
            if (sugList == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the view given to bind is not a
            // LinearLayout.
            return new SuggestionsLocsBinding((LinearLayout) rootView, locDS, sugList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
