/*
 * Binds the gamification_badge_list_item layout, a RelativeLayout root with a TextView, ds, and an
 * ImageView, img, and also exposes the root as badgeRoot. bind casts the root first, then finds ds
 * and img by id; inflate produces the tree and delegates to bind. A missing child raises a
 * NullPointerException naming its id.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

/**
 * A view binding to allow easy access to views by id.
 */
public final class GamificationBadgeListItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView, filled by bind from the cast root rather than from a lookup.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout badgeRoot;

    @androidx.annotation.NonNull
    public final TextView ds;

    @androidx.annotation.NonNull
    public final ImageView img;

    private GamificationBadgeListItemBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull RelativeLayout badgeRoot,
            @androidx.annotation.NonNull TextView ds, @androidx.annotation.NonNull ImageView img) {
        this.rootView = rootView;
        this.badgeRoot = badgeRoot;
        this.ds = ds;
        this.img = img;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static GamificationBadgeListItemBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container layout parameters are applied to the root.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static GamificationBadgeListItemBinding inflate(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.gamification_badge_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static GamificationBadgeListItemBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            // Taken by cast because findChildViewById searches only the root's descendants. The
            // cast runs first, so a root of another type fails with a ClassCastException before ds
            // and img are checked.
            RelativeLayout badgeRoot = (RelativeLayout) rootView;

            id = R.id.ds;
            TextView ds = ViewBindings.findChildViewById(rootView, id);
            if (ds == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            // rootView and badgeRoot receive the same view; this cast repeats the earlier one and
            // cannot fail.
            return new GamificationBadgeListItemBinding((RelativeLayout) rootView, badgeRoot, ds,
                    img);
        }
        // id is R.id.ds or R.id.img, whichever lookup broke out first. ds is checked first, so if
        // both are absent the message names ds.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
