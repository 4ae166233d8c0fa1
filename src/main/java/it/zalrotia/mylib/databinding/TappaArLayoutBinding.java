/*
 * Wraps the tappa_ar_layout layout, whose ConstraintLayout root is exposed twice: as rootView
 * through getRoot and as the public field tappaContainer. bind casts the root for tappaContainer,
 * then finds the MaterialTextView tappaDist, the ImageView tappaFoto and the MaterialTextView
 * tappaTitle below it, throwing with the resource name of the first absent one.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import it.zalrotia.mylib.R;

public final class TappaArLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView, so changes made through either reference act on one view.
     */
    @NonNull
    public final ConstraintLayout tappaContainer;

    @NonNull
    public final MaterialTextView tappaDist;

    @NonNull
    public final ImageView tappaFoto;

    @NonNull
    public final MaterialTextView tappaTitle;

    private TappaArLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout tappaContainer, @NonNull MaterialTextView tappaDist,
            @NonNull ImageView tappaFoto, @NonNull MaterialTextView tappaTitle) {
        this.rootView = rootView;
        this.tappaContainer = tappaContainer;
        this.tappaDist = tappaDist;
        this.tappaFoto = tappaFoto;
        this.tappaTitle = tappaTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TappaArLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TappaArLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent for layout params but not attachment; attachToParent true with
        // a null parent makes the addView below throw.
        View root = inflater.inflate(R.layout.tappa_ar_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TappaArLayoutBinding bind(@NonNull View rootView) {
        // The root view itself is the tappaContainer.
        ConstraintLayout tappaContainer = (ConstraintLayout) rootView;

        // A missing view breaks out to the error below, which names its id.
        int id;
        // Because the cast above runs first, a root that is not a ConstraintLayout throws
        // ClassCastException before any child is checked.
        missingId: {
            id = R.id.tappaDist;
            MaterialTextView tappaDist = ViewBindings.findChildViewById(rootView, id);
            if (tappaDist == null) {
                break missingId;
            }

            id = R.id.tappaFoto;
            ImageView tappaFoto = ViewBindings.findChildViewById(rootView, id);
            if (tappaFoto == null) {
                break missingId;
            }

            // Last of three checks, in the order tappaDist, tappaFoto, tappaTitle; the first one
            // missing is the one named in the error.
            id = R.id.tappaTitle;
            MaterialTextView tappaTitle = ViewBindings.findChildViewById(rootView, id);
            if (tappaTitle == null) {
                break missingId;
            }

            // rootView is cast again here and passed alongside tappaContainer, giving the
            // constructor two references to one view.
            return new TappaArLayoutBinding((ConstraintLayout) rootView, tappaContainer, tappaDist,
                    tappaFoto, tappaTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
