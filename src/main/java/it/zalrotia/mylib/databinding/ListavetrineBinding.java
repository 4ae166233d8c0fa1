package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

/**
 * A ViewBinding for the list of vetrina items.
 */
public final class ListavetrineBinding implements ViewBinding {

    /**
     * Unlike Listavetrine2Binding, the root here is a LinearLayout and only the back button and
     * top bar are bound.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The back button.
     */
    @NonNull
    public final ImageButton backButton;

    /**
     * The top bar.
     */
    @NonNull
    public final RelativeLayout topBar;

    private ListavetrineBinding(@NonNull LinearLayout rootView,
                                @NonNull ImageButton backButton,
                                @NonNull RelativeLayout topBar) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate the view from the given layout inflater.
     *
     * @param inflater The layout inflater.
     * @return The ListavetrineBinding instance.
     */
    @NonNull
    public static ListavetrineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate the view from the given layout inflater.
     *
     * @param inflater     The layout inflater.
     * @param parent       The parent view group.
     * @param attachToRoot Whether to attach the inflated view to the parent.
     * @return The ListavetrineBinding instance.
     */
    @NonNull
    public static ListavetrineBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToRoot) {
        // Always inflated detached so the returned view is the layout root that bind casts. The
        // parent only supplies layout params.
        View view = inflater.inflate(R.layout.listavetrine, parent, false);
        // attachToRoot true requires a non-null parent, or addView throws a NullPointerException.
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Bind the view with the ListavetrineBinding instance.
     *
     * @param rootView The root view.
     * @return The ListavetrineBinding instance.
     */
    @NonNull
    public static ListavetrineBinding bind(@NonNull View rootView) {
        // Reused for each lookup so the exception reports the id that was actually missing.
        int id;
        id = R.id.backButton;
        ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (backButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.topBar;
        RelativeLayout topBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (topBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // Throws ClassCastException if the root is not a LinearLayout, even after both children
        // were found.
        return new ListavetrineBinding((LinearLayout) rootView, backButton, topBar);
    }
}
