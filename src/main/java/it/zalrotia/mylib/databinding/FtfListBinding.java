/*
 * Binds the ftf_list layout: a RelativeLayout screen with back and facets ImageButtons, a
 * ListView, a SearchView and a RelativeLayout top bar. inflate turns the layout into views and
 * passes the root to bind. bind finds each child by id in the order backButton, facets,
 * listViewFTF, search, topBar, and builds the binding only when every one is found. A missing view
 * stops the lookups and raises a NullPointerException with that view's resource name.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

/**
 * A view binding to allow easy access to views by id.
 */
public final class FtfListBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final ImageButton backButton;

    @androidx.annotation.NonNull
    public final ImageButton facets;

    @androidx.annotation.NonNull
    public final ListView listViewFTF;

    /**
     * Declared as the framework android.widget.SearchView, so the layout must use that class. Any
     * other SearchView type makes the typed lookup fail with a ClassCastException.
     */
    @androidx.annotation.NonNull
    public final SearchView search;

    @androidx.annotation.NonNull
    public final RelativeLayout topBar;

    private FtfListBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull ImageButton backButton,
            @androidx.annotation.NonNull ImageButton facets,
            @androidx.annotation.NonNull ListView listViewFTF,
            @androidx.annotation.NonNull SearchView search,
            @androidx.annotation.NonNull RelativeLayout topBar) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.facets = facets;
        this.listViewFTF = listViewFTF;
        this.search = search;
        this.topBar = topBar;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FtfListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FtfListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters here. The view is attached below
        // only if attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.ftf_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FtfListBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // id is reassigned before every lookup so that the throw below can name the one that
        // failed.
        missingId: {
            id = R.id.backButton;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.facets;
            ImageButton facets = ViewBindings.findChildViewById(rootView, id);
            if (facets == null) {
                break missingId;
            }

            id = R.id.listViewFTF;
            ListView listViewFTF = ViewBindings.findChildViewById(rootView, id);
            if (listViewFTF == null) {
                break missingId;
            }

            id = R.id.search;
            SearchView search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            id = R.id.topBar;
            RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all five lookups pass.
            return new FtfListBinding((RelativeLayout) rootView, backButton, facets, listViewFTF,
                    search, topBar);
        }
        // For example, with search absent, backButton, facets and listViewFTF resolve, id remains
        // R.id.search, and the exception message ends with id/search.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
