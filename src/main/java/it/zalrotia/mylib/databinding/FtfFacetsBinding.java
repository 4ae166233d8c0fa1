/*
 * Binds the ftf_facets layout: a RelativeLayout root with a CheckBox, facetBox, and four
 * TextViews, facetDs, facetOc, facetOcLeft and facetOcRight. inflate creates the tree and passes
 * it to bind. bind resolves the five children in declaration order and returns a binding only when
 * all are present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

/**
 * A view binding to allow easy access to views by id.
 */
public final class FtfFacetsBinding implements ViewBinding {
    /**
     * The layout's root, reachable only through getRoot; it is not one of the looked-up views.
     */
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as CheckBox, so the view under R.id.facetBox must be a CheckBox or a subclass.
     * Otherwise the generic lookup result fails with a ClassCastException when assigned.
     */
    @androidx.annotation.NonNull
    public final CheckBox facetBox;

    @androidx.annotation.NonNull
    public final TextView facetDs;

    @androidx.annotation.NonNull
    public final TextView facetOc;

    @androidx.annotation.NonNull
    public final TextView facetOcLeft;

    @androidx.annotation.NonNull
    public final TextView facetOcRight;

    private FtfFacetsBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull CheckBox facetBox,
            @androidx.annotation.NonNull TextView facetDs,
            @androidx.annotation.NonNull TextView facetOc,
            @androidx.annotation.NonNull TextView facetOcLeft,
            @androidx.annotation.NonNull TextView facetOcRight) {
        this.rootView = rootView;
        this.facetBox = facetBox;
        this.facetDs = facetDs;
        this.facetOc = facetOc;
        this.facetOcLeft = facetOcLeft;
        this.facetOcRight = facetOcRight;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FtfFacetsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates detached and without parent layout parameters. The caller must add getRoot to a
        // container later for it to be shown.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FtfFacetsBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout's root. Attachment, when
        // requested, happens through addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.ftf_facets, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FtfFacetsBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // Five lookups run in turn, and each null result breaks out of this block to the throw
        // below, skipping the constructor call.
        missingId: {
            id = R.id.facetBox;
            CheckBox facetBox = ViewBindings.findChildViewById(rootView, id);
            if (facetBox == null) {
                break missingId;
            }

            id = R.id.facetDs;
            TextView facetDs = ViewBindings.findChildViewById(rootView, id);
            if (facetDs == null) {
                break missingId;
            }

            id = R.id.facetOc;
            TextView facetOc = ViewBindings.findChildViewById(rootView, id);
            if (facetOc == null) {
                break missingId;
            }

            id = R.id.facetOcLeft;
            TextView facetOcLeft = ViewBindings.findChildViewById(rootView, id);
            if (facetOcLeft == null) {
                break missingId;
            }

            id = R.id.facetOcRight;
            TextView facetOcRight = ViewBindings.findChildViewById(rootView, id);
            if (facetOcRight == null) {
                break missingId;
            }

            // Reached only when all five views were found. The root is then cast to
            // RelativeLayout, which throws a ClassCastException for a root of any other type.
            return new FtfFacetsBinding((RelativeLayout) rootView, facetBox, facetDs, facetOc,
                    facetOcLeft, facetOcRight);
        }
        // For example, if facetOcLeft is missing, facetBox, facetDs and facetOc resolve first, id
        // stays at R.id.facetOcLeft, and the message ends with id/facetOcLeft.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
