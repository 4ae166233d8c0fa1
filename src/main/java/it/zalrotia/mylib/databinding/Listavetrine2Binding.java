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
 * A view binding for the list of items view
 */
public final class Listavetrine2Binding implements ViewBinding {
    /**
     * Returned unchanged by getRoot() on every call.
     */
    @NonNull
    private final RelativeLayout rootView;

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

    /**
     * The list of items view.
     */
    @NonNull
    public final LinearLayout vetrineTotale;

    private Listavetrine2Binding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageButton backButton,
            @NonNull RelativeLayout topBar,
            @NonNull LinearLayout vetrineTotale
    ) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.topBar = topBar;
        this.vetrineTotale = vetrineTotale;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate the view binding from the layout resource file.
     *
     * @param layoutInflater The layout inflater to use.
     * @return The view binding.
     */
    @NonNull
    public static Listavetrine2Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflate the view binding from the layout resource file.
     *
     * @param layoutInflater The layout inflater to use.
     * @param parent         The parent view group.
     * @param attachToParent Whether to attach the view to the parent.
     * @return The view binding.
     */
    @NonNull
    public static Listavetrine2Binding inflate(@NonNull LayoutInflater layoutInflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the inflater returns the layout root, which bind
        // casts. The parent is passed only for layout params.
        View view = layoutInflater.inflate(R.layout.listavetrine2, parent, false);
        // A null parent combined with attachToParent true throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Bind the view binding from the root view.
     *
     * @param view The root view.
     * @return The view binding.
     */
    @NonNull
    public static Listavetrine2Binding bind(@NonNull View view) {
        // Each lookup reuses id, so the exception names the first view found missing; later views
        // are not checked.
        int id = R.id.backButton;
        // A view with this id but of another type fails here with ClassCastException, not with the
        // missing-view exception below.
        ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(view, id);
        if (backButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.topBar;
        RelativeLayout topBar = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (topBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.vetrineTotale;
        LinearLayout vetrineTotale = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (vetrineTotale == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The root must be a RelativeLayout; a LinearLayout root, as in the listavetrine layout,
        // throws ClassCastException.
        return new Listavetrine2Binding((RelativeLayout) view, backButton, topBar, vetrineTotale);
    }
}
