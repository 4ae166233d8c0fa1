/*
 * Wraps the loc_favourites layout so callers get typed references to its back button, floating
 * action button, list view, text view and top bar instead of looking each up by ID. Callers either
 * inflate the layout, optionally adding it to a parent, or bind a view that is already inflated;
 * both paths end in bind. bind looks up the children in a fixed order and throws on the first one
 * it cannot find. After construction the object only holds final references, so it reflects the
 * hierarchy as it was at bind time.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.zalrotia.mylib.R;

/**
 * Binding class for the loc_favourites layout
 */
public final class LocFavouritesBinding implements ViewBinding {

    /**
     * The view handed to bind, cast to LinearLayout, and returned unchanged by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The back button.
     */
    @NonNull
    public final ImageButton backButton;

    /**
     * The floating action button.
     */
    @NonNull
    public final FloatingActionButton fab;

    /**
     * The list view.
     */
    @NonNull
    public final ListView listViewBiblioFavourites;

    /**
     * The text view.
     */
    @NonNull
    public final TextView noBiblioPref;

    /**
     * The top bar.
     */
    @NonNull
    public final RelativeLayout topBar;

    private LocFavouritesBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageButton backButton,
            @NonNull FloatingActionButton fab,
            @NonNull ListView listViewBiblioFavourites,
            @NonNull TextView noBiblioPref,
            @NonNull RelativeLayout topBar
    ) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.fab = fab;
        this.listViewBiblioFavourites = listViewBiblioFavourites;
        this.noBiblioPref = noBiblioPref;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate the layout
     *
     * @param inflater The layout inflater.
     * @return The binding.
     */
    @NonNull
    public static LocFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent and false means the inflated view gets no layout params from a
        // parent and is attached nowhere.
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the layout
     *
     * @param inflater     The layout inflater.
     * @param parent       The parent view group.
     * @param attachToRoot Whether to attach the view to the root.
     * @return The binding.
     */
    @NonNull
    public static LocFavouritesBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflates with false even when attachToRoot is true, so LayoutInflater returns the
        // layout's own root rather than the parent. The parent still supplies the layout params.
        View view = inflater.inflate(R.layout.loc_favourites, parent, false);
        // When attachToRoot is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Bind the view.
     *
     * @param view The root view.
     * @return The binding.
     */
    @NonNull
    public static LocFavouritesBinding bind(@NonNull View view) {
        // Reused by every lookup, so the exception message names whichever ID failed last.
        int id;

        // A null result means the layout has no such child. The exception text appends the full
        // resource name returned by getResourceName.
        id = R.id.backButton;
        ImageButton backButton = ViewBindings.findChildViewById(view, id);
        if (backButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        id = R.id.fab;
        FloatingActionButton fab = ViewBindings.findChildViewById(view, id);
        if (fab == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        id = R.id.listViewBiblioFavourites;
        ListView listViewBiblioFavourites = ViewBindings.findChildViewById(view, id);
        if (listViewBiblioFavourites == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        // The resource ID is no_biblio_pref while the field is noBiblioPref. Renaming the ID in
        // the layout requires changing this line.
        id = R.id.no_biblio_pref;
        TextView noBiblioPref = ViewBindings.findChildViewById(view, id);
        if (noBiblioPref == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        id = R.id.topBar;
        RelativeLayout topBar = ViewBindings.findChildViewById(view, id);
        if (topBar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        // The cast runs only after all five lookups succeed. It throws ClassCastException if the
        // bound view's root is not a LinearLayout.
        return new LocFavouritesBinding((LinearLayout) view, backButton, fab,
                listViewBiblioFavourites, noBiblioPref, topBar);
    }
}
