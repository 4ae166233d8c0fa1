/*
 * Binds the ftf_list_item layout: a RelativeLayout root holding a search field with its button and
 * container, a fth LinearLayout, an ImageView, and the TextViews nstd, subjects, title and type.
 * bind resolves the children by id one at a time, takes rootTFTItem from the root itself, and
 * returns a binding only when every lookup succeeds. inflate calls bind on the freshly inflated
 * tree, and bind can also be given an existing item view. In both cases a missing child raises a
 * NullPointerException with its resource name.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

/**
 * A view binding to allow easy access to views by id.
 */
public final class FtfListItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    /**
     * This field and the next two use the same R.id constants as FtfDetailBinding. Each binding
     * searches only its own tree, so the shared ids do not clash.
     */
    @androidx.annotation.NonNull
    public final EditText editTextFTFInSearch;

    @androidx.annotation.NonNull
    public final Button ftfInSearchButton;

    @androidx.annotation.NonNull
    public final LinearLayout ftfInSearchContainer;

    @androidx.annotation.NonNull
    public final LinearLayout fth;

    @androidx.annotation.NonNull
    public final TextView nstd;

    /**
     * Refers to the same object as rootView; bind fills it by casting the root, not by an id
     * lookup.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout rootTFTItem;

    @androidx.annotation.NonNull
    public final ImageView starBib0;

    @androidx.annotation.NonNull
    public final TextView subjects;

    @androidx.annotation.NonNull
    public final TextView title;

    @androidx.annotation.NonNull
    public final TextView type;

    /**
     * rootView and rootTFTItem receive the same RelativeLayout from bind.
     */
    private FtfListItemBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull EditText editTextFTFInSearch,
            @androidx.annotation.NonNull Button ftfInSearchButton,
            @androidx.annotation.NonNull LinearLayout ftfInSearchContainer,
            @androidx.annotation.NonNull LinearLayout fth, @androidx.annotation.NonNull TextView nstd,
            @androidx.annotation.NonNull RelativeLayout rootTFTItem,
            @androidx.annotation.NonNull ImageView starBib0,
            @androidx.annotation.NonNull TextView subjects, @androidx.annotation.NonNull TextView title,
            @androidx.annotation.NonNull TextView type) {
        this.rootView = rootView;
        this.editTextFTFInSearch = editTextFTFInSearch;
        this.ftfInSearchButton = ftfInSearchButton;
        this.ftfInSearchContainer = ftfInSearchContainer;
        this.fth = fth;
        this.nstd = nstd;
        this.rootTFTItem = rootTFTItem;
        this.starBib0 = starBib0;
        this.subjects = subjects;
        this.title = title;
        this.type = type;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FtfListItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FtfListItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so bind receives the inflated item root, not the parent. A
        // non-null parent still supplies layout parameters for the root.
        View root = inflater.inflate(R.layout.ftf_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FtfListItemBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // The lookups run in the order written, and the first one that returns null breaks to the
        // throw, leaving id set to that view's id.
        missingId: {
            id = R.id.editTextFTFInSearch;
            EditText editTextFTFInSearch = ViewBindings.findChildViewById(rootView, id);
            if (editTextFTFInSearch == null) {
                break missingId;
            }

            id = R.id.ftfInSearchButton;
            Button ftfInSearchButton = ViewBindings.findChildViewById(rootView, id);
            if (ftfInSearchButton == null) {
                break missingId;
            }

            id = R.id.ftfInSearchContainer;
            LinearLayout ftfInSearchContainer = ViewBindings.findChildViewById(rootView, id);
            if (ftfInSearchContainer == null) {
                break missingId;
            }

            id = R.id.fth;
            LinearLayout fth = ViewBindings.findChildViewById(rootView, id);
            if (fth == null) {
                break missingId;
            }

            id = R.id.nstd;
            TextView nstd = ViewBindings.findChildViewById(rootView, id);
            if (nstd == null) {
                break missingId;
            }

            // Taken by cast because findChildViewById searches only below rootView and never
            // matches the root. It sits after the nstd lookup, so a root that is not a
            // RelativeLayout passes the first five lookups and then fails here with a
            // ClassCastException.
            RelativeLayout rootTFTItem = (RelativeLayout) rootView;

            id = R.id.starBib0;
            ImageView starBib0 = ViewBindings.findChildViewById(rootView, id);
            if (starBib0 == null) {
                break missingId;
            }

            id = R.id.subjects;
            TextView subjects = ViewBindings.findChildViewById(rootView, id);
            if (subjects == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.type;
            TextView type = ViewBindings.findChildViewById(rootView, id);
            if (type == null) {
                break missingId;
            }

            // Passes the root twice, as rootView and as rootTFTItem. The second cast repeats the
            // one done above and cannot fail once that one has passed.
            return new FtfListItemBinding((RelativeLayout) rootView, editTextFTFInSearch,
                    ftfInSearchButton, ftfInSearchContainer, fth, nstd, rootTFTItem, starBib0,
                    subjects, title, type);
        }
        // For example, if subjects is missing, the first five lookups, the root cast and starBib0
        // all succeed, id is left at R.id.subjects, and the message ends with id/subjects.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
