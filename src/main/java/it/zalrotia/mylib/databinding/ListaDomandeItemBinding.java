package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

/**
 * Represents a view binding for the lista_domande_item layout.
 */
public final class ListaDomandeItemBinding implements ViewBinding {
    /**
     * root and the public rootView always hold the same RelativeLayout, because bind passes the
     * cast view for both. getRoot() returns this one.
     */
    @NonNull
    private final RelativeLayout root;

    /**
     * Public alias of the root; writing through it touches the same view getRoot() returns.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView statoDomanda;

    @NonNull
    public final TextView testoDomanda;

    private ListaDomandeItemBinding(
            @NonNull RelativeLayout root,
            @NonNull RelativeLayout rootView,
            @NonNull TextView statoDomanda,
            @NonNull TextView testoDomanda
    ) {
        this.root = root;
        this.rootView = rootView;
        this.statoDomanda = statoDomanda;
        this.testoDomanda = testoDomanda;
    }

    /**
     * Inflates the view binding from the layout ID.
     * @param layoutInflater The layout inflater to use.
     * @return The view binding.
     */
    @NonNull
    public static ListaDomandeItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates the view binding from the layout ID and attaches it to the given parent.
     * @param layoutInflater The layout inflater to use.
     * @param parent The parent view.
     * @param attachToParent Whether to attach the inflated view to the parent.
     * @return The view binding.
     */
    @NonNull
    public static ListaDomandeItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the item root itself; the parent only supplies
        // layout params.
        View view = layoutInflater.inflate(R.layout.lista_domande_item, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the view binding to the given view.
     * @param view The view to bind to.
     * @return The view binding.
     */
    @NonNull
    public static ListaDomandeItemBinding bind(@NonNull View view) {
        // The cast runs before any child lookup, so a root of another type fails with
        // ClassCastException even when both text views exist.
        RelativeLayout relativeLayout = (RelativeLayout) view;
        // The id variable is reassigned per lookup so the message names the failing id. Only the
        // first missing view is reported.
        int id = R.id.statoDomanda;
        TextView statoDomanda = ViewBindings.findChildViewById(view, id);
        if (statoDomanda == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.testoDomanda;
        TextView testoDomanda = ViewBindings.findChildViewById(view, id);
        if (testoDomanda == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new ListaDomandeItemBinding(relativeLayout, relativeLayout, statoDomanda, testoDomanda);
    }

    /**
     * Returns the root view.
     * @return The root view.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }
}
