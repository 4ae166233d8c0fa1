package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

/**
 * A view binding for the link list layout.
 */
public final class LinkListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The back button.
     */
    @NonNull
    public final ImageButton backButton;

    /**
     * The list view for displaying links.
     */
    @NonNull
    public final ListView listViewLink;

    /**
     * The top bar of the screen.
     */
    @NonNull
    public final RelativeLayout topBar;

    private LinkListBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageButton backButton,
            @NonNull ListView listViewLink,
            @NonNull RelativeLayout topBar
    ) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.listViewLink = listViewLink;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate the view from the given layout inflater.
     *
     * @param layoutInflater The layout inflater.
     * @return The LinkListBinding instance.
     */
    @NonNull
    public static LinkListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The binding comes back detached; the caller must add getRoot() to a hierarchy itself.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflate the view from the given layout inflater.
     *
     * @param layoutInflater The layout inflater.
     * @param parent         The parent view group.
     * @param attachToParent Whether to attach the inflated view to the parent.
     * @return The LinkListBinding instance.
     */
    @NonNull
    public static LinkListBinding inflate(@NonNull LayoutInflater layoutInflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return the layout's own root rather
        // than the parent, which bind needs. The parent is passed only so the root gets layout
        // params built for it; attaching is done by hand just below.
        View view = layoutInflater.inflate(R.layout.link_list, parent, false);
        // With attachToParent true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Bind the view associated with the given view instance.
     *
     * @param view The view to bind the views for.
     * @return The LinkListBinding instance.
     */
    @NonNull
    public static LinkListBinding bind(@NonNull View view) {
        // One id variable is reused for every lookup so the exception message names the view that
        // was actually missing. Only the first missing view, in this order, is reported.
        int id = R.id.backButton;
        ImageButton backButton = ViewBindings.findChildViewById(view, id);
        if (backButton == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
            );
        }

        id = R.id.listViewLink;
        ListView listViewLink = ViewBindings.findChildViewById(view, id);
        if (listViewLink == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
            );
        }

        id = R.id.topBar;
        RelativeLayout topBar = ViewBindings.findChildViewById(view, id);
        if (topBar == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(id))
            );
        }

        // The root must be a RelativeLayout, or this cast throws ClassCastException; it runs only
        // after all three children were found.
        return new LinkListBinding((RelativeLayout) view, backButton, listViewLink, topBar);
    }
}
