package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

/**
 * The ViewBinding for the localization layout.
 */
public final class LocalizationBinding implements ViewBinding {
    /**
     * Returned by getRoot() unchanged on every call; bind requires it to be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The text view for the localization.
     */
    @NonNull
    public final TextView locApertura;

    /**
     * The text view for the localization.
     */
    @NonNull
    public final TextView locAperturaLabel;

    /**
     * The linear layout for the localization.
     */
    @NonNull
    public final LinearLayout locAperturaLabelContainer;

    /**
     * The check box for the localization.
     */
    @NonNull
    public final CheckBox locBox;

    /**
     * The text view for the localization.
     */
    @NonNull
    public final TextView locDs;

    /**
     * The image view for the localization.
     */
    @NonNull
    public final ImageView locImage;

    private LocalizationBinding(
            @NonNull RelativeLayout rootView,
            @NonNull TextView locApertura,
            @NonNull TextView locAperturaLabel,
            @NonNull LinearLayout locAperturaLabelContainer,
            @NonNull CheckBox locBox,
            @NonNull TextView locDs,
            @NonNull ImageView locImage
    ) {
        this.rootView = rootView;
        this.locApertura = locApertura;
        this.locAperturaLabel = locAperturaLabel;
        this.locAperturaLabelContainer = locAperturaLabelContainer;
        this.locBox = locBox;
        this.locDs = locDs;
        this.locImage = locImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflate the view from the layout resource.
     *
     * @param layoutInflater The layout inflater.
     * @return The binding.
     */
    @NonNull
    public static LocalizationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent the returned root has no parent-specific layout params, and the caller
        // must attach it.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflate the view from the layout resource.
     *
     * @param layoutInflater The layout inflater.
     * @param parent         The parent view.
     * @param attachToParent Whether to attach the view to the parent.
     * @return The binding.
     */
    @NonNull
    public static LocalizationBinding inflate(@NonNull LayoutInflater layoutInflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the inflater returns the localization root itself.
        // The parent is passed only so that root gets matching layout params.
        View view = layoutInflater.inflate(R.layout.localization, parent, false);
        // A null parent with attachToParent true throws a NullPointerException on addView.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Bind the view from the layout resource.
     *
     * @param view The view.
     * @return The binding.
     */
    @NonNull
    public static LocalizationBinding bind(@NonNull View view) {
        int id;

        // The six views are looked up in this fixed order. The first missing one throws a
        // NullPointerException naming its resource id, and later ones are not checked.
        id = R.id.locApertura;
        TextView locApertura = ViewBindings.findChildViewById(view, id);
        if (locApertura == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        id = R.id.locAperturaLabel;
        TextView locAperturaLabel = ViewBindings.findChildViewById(view, id);
        if (locAperturaLabel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        // Must be a LinearLayout; a view with this id of another type throws ClassCastException at
        // assignment instead of the missing-view exception.
        id = R.id.locAperturaLabelContainer;
        LinearLayout locAperturaLabelContainer = ViewBindings.findChildViewById(view, id);
        if (locAperturaLabelContainer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        // Bound as a CheckBox, so the layout's locBox must be a CheckBox or a subclass of it.
        id = R.id.locBox;
        CheckBox locBox = ViewBindings.findChildViewById(view, id);
        if (locBox == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        id = R.id.locDs;
        TextView locDs = ViewBindings.findChildViewById(view, id);
        if (locDs == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        // The image is required like every other child; a layout without locImage cannot be bound
        // at all.
        id = R.id.locImage;
        ImageView locImage = ViewBindings.findChildViewById(view, id);
        if (locImage == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(id)));
        }

        // The root must be a RelativeLayout, or this cast throws ClassCastException after all six
        // children were found.
        return new LocalizationBinding((RelativeLayout) view, locApertura,
                locAperturaLabel, locAperturaLabelContainer, locBox,
                locDs, locImage);
    }
}
