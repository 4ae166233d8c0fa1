package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

/**
 * Represents a view binding for a link list item.
 */
public final class LinkListItemBinding implements ViewBinding {
    /**
     * Reached only through getRoot(), which returns this same view on every call.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The image view for the link list item.
     */
    @NonNull
    public final ImageView imgPic;

    /**
     * The text view for the link list item.
     */
    @NonNull
    public final TextView linkds;

    private LinkListItemBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView imgPic,
            @NonNull TextView linkds
    ) {
        this.rootView = rootView;
        this.imgPic = imgPic;
        this.linkds = linkds;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the view from the given layout inflater.
     *
     * @param layoutInflater The layout inflater to inflate the view from.
     * @return The inflated view binding.
     */
    @NonNull
    public static LinkListItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates the view from the given layout inflater.
     *
     * @param layoutInflater The layout inflater to inflate the view from.
     * @param parent         The parent view group to attach the inflated view to.
     * @param attachToParent Whether to attach the inflated view to the parent.
     * @return The inflated view binding.
     */
    @NonNull
    public static LinkListItemBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is always false here so the item root, not the parent, is returned. The
        // parent still shapes the root's layout params.
        View view = layoutInflater.inflate(R.layout.link_list_item, parent, false);
        // A null parent with attachToParent true fails here with a NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    /**
     * Binds the view into the binding object.
     *
     * @param view The view to bind.
     * @return The bound view binding.
     */
    @NonNull
    public static LinkListItemBinding bind(@NonNull View view) {
        // The id is reassigned before each lookup so the exception names the id that failed.
        // Lookups stop at the first missing view.
        int id = R.id.img_pic;
        ImageView imgPic = ViewBindings.findChildViewById(view, id);
        if (imgPic == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.linkds;
        TextView linkds = ViewBindings.findChildViewById(view, id);
        if (linkds == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // Fails with ClassCastException if the item's root is not a RelativeLayout.
        return new LinkListItemBinding((RelativeLayout) view, imgPic, linkds);
    }
}
