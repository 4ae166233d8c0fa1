/*
 * Wraps the view tree of the ftf_detail layout and exposes its fifteen named child views as typed
 * final fields, so callers reach them without repeated id lookups. The two inflate methods build
 * the tree and hand it to bind. bind can also be called directly on a tree inflated elsewhere. It
 * looks up each child by id, casts the root to RelativeLayout and calls the private constructor. A
 * successful bind guarantees every field is non-null, and a failed lookup ends in a
 * NullPointerException naming the missing id, so no partly filled instance is returned.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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
public final class FtfDetailBinding implements ViewBinding {
    /**
     * The root of the layout, returned through getRoot. bind gets it by casting the view passed
     * in, so the layout's top element must be a RelativeLayout.
     */
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final ImageButton backButton;

    @androidx.annotation.NonNull
    public final TextView ddBiblioMulti;

    @androidx.annotation.NonNull
    public final RelativeLayout ddBiblioMultiContainer;

    @androidx.annotation.NonNull
    public final EditText editTextFTFInSearch;

    @androidx.annotation.NonNull
    public final Button ftfInSearchButton;

    @androidx.annotation.NonNull
    public final LinearLayout ftfInSearchContainer;

    @androidx.annotation.NonNull
    public final LinearLayout fthDetail;

    @androidx.annotation.NonNull
    public final LinearLayout layout;

    @androidx.annotation.NonNull
    public final Button link;

    @androidx.annotation.NonNull
    public final LinearLayout linkContainer;

    @androidx.annotation.NonNull
    public final ImageView starBib0;

    @androidx.annotation.NonNull
    public final TextView title;

    @androidx.annotation.NonNull
    public final RelativeLayout topBar;

    @androidx.annotation.NonNull
    public final RelativeLayout topBook;

    @androidx.annotation.NonNull
    public final TextView type;

    /**
     * Private, so instances come only from bind after every view has been checked for null. It
     * stores references and does no lookups of its own.
     */
    private FtfDetailBinding(@androidx.annotation.NonNull RelativeLayout rootView,
            @androidx.annotation.NonNull ImageButton backButton,
            @androidx.annotation.NonNull TextView ddBiblioMulti,
            @androidx.annotation.NonNull RelativeLayout ddBiblioMultiContainer,
            @androidx.annotation.NonNull EditText editTextFTFInSearch,
            @androidx.annotation.NonNull Button ftfInSearchButton,
            @androidx.annotation.NonNull LinearLayout ftfInSearchContainer,
            @androidx.annotation.NonNull LinearLayout fthDetail,
            @androidx.annotation.NonNull LinearLayout layout, @androidx.annotation.NonNull Button link,
            @androidx.annotation.NonNull LinearLayout linkContainer,
            @androidx.annotation.NonNull ImageView starBib0, @androidx.annotation.NonNull TextView title,
            @androidx.annotation.NonNull RelativeLayout topBar,
            @androidx.annotation.NonNull RelativeLayout topBook, @androidx.annotation.NonNull TextView type) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.ddBiblioMulti = ddBiblioMulti;
        this.ddBiblioMultiContainer = ddBiblioMultiContainer;
        this.editTextFTFInSearch = editTextFTFInSearch;
        this.ftfInSearchButton = ftfInSearchButton;
        this.ftfInSearchContainer = ftfInSearchContainer;
        this.fthDetail = fthDetail;
        this.layout = layout;
        this.link = link;
        this.linkContainer = linkContainer;
        this.starBib0 = starBib0;
        this.title = title;
        this.topBar = topBar;
        this.topBook = topBook;
        this.type = type;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout, so callers can use layout methods on
     * the root without a cast.
     */
    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no container layout parameters
     * until the caller adds it somewhere.
     */
    @androidx.annotation.NonNull
    public static FtfDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @androidx.annotation.NonNull
    public static FtfDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets LayoutInflater build layout parameters
        // from the parent while returning the layout's own top view, not the parent. The explicit
        // addView below then decides attachment.
        View root = inflater.inflate(R.layout.ftf_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FtfDetailBinding bind(@androidx.annotation.NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names exactly the first view
        // that was not found.
        int id;
        // Each lookup that returns null breaks out of this labeled block, skipping the return and
        // falling through to the throw. Lookups stop at the first missing view, in the order
        // written here.
        missingId: {
            id = R.id.backButton;
            // findChildViewById searches the children of rootView and their descendants but never
            // matches rootView itself. If rootView is not a ViewGroup it returns null, so this
            // first lookup already fails.
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.ddBiblioMulti;
            TextView ddBiblioMulti = ViewBindings.findChildViewById(rootView, id);
            if (ddBiblioMulti == null) {
                break missingId;
            }

            id = R.id.ddBiblioMultiContainer;
            RelativeLayout ddBiblioMultiContainer = ViewBindings.findChildViewById(rootView, id);
            if (ddBiblioMultiContainer == null) {
                break missingId;
            }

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

            // The resource id is spelled fth_detail while the field is fthDetail, so search the
            // layout for the underscored name.
            id = R.id.fth_detail;
            LinearLayout fthDetail = ViewBindings.findChildViewById(rootView, id);
            if (fthDetail == null) {
                break missingId;
            }

            id = R.id.layout;
            LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.link;
            Button link = ViewBindings.findChildViewById(rootView, id);
            if (link == null) {
                break missingId;
            }

            id = R.id.linkContainer;
            LinearLayout linkContainer = ViewBindings.findChildViewById(rootView, id);
            if (linkContainer == null) {
                break missingId;
            }

            id = R.id.starBib0;
            ImageView starBib0 = ViewBindings.findChildViewById(rootView, id);
            if (starBib0 == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.topBar;
            RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.topBook;
            RelativeLayout topBook = ViewBindings.findChildViewById(rootView, id);
            if (topBook == null) {
                break missingId;
            }

            id = R.id.type;
            TextView type = ViewBindings.findChildViewById(rootView, id);
            if (type == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeeded. The cast to RelativeLayout comes
            // last, so a root of another type passes every lookup and then fails here with a
            // ClassCastException.
            return new FtfDetailBinding((RelativeLayout) rootView, backButton, ddBiblioMulti,
                    ddBiblioMultiContainer, editTextFTFInSearch, ftfInSearchButton,
                    ftfInSearchContainer, fthDetail, layout, link, linkContainer, starBib0, title,
                    topBar, topBook, type);
        }
        // getResourceName gives the full name in the form package:id/entry. For example, if title
        // is absent, the ids from backButton to starBib0 resolve, id is left at R.id.title, and
        // the message ends with id/title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
