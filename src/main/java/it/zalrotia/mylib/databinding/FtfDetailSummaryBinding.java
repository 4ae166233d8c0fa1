/*
 * Binds the ftf_detail_summary layout: a LinearLayout root, two ImageButtons, a RelativeLayout top
 * bar and two included sub-layouts. bind looks up each child in order. For each included
 * sub-layout it finds the sub-layout's root view and wraps it with that sub-layout's own binding
 * class. Callers then reach nested views through documentInfo and documentSummaryDetail. A view
 * not found at this level ends in a NullPointerException naming its id.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

/**
 * A view binding to allow easy access to views by id.
 */
public final class FtfDetailSummaryBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout rootView;

    @androidx.annotation.NonNull
    public final ImageButton backButton;

    /**
     * A nested binding over the sub-tree found under R.id.documentInfo, not a view itself.
     */
    @androidx.annotation.NonNull
    public final DocumentDetailBinding documentInfo;

    @androidx.annotation.NonNull
    public final DocumentSummaryDetailBinding documentSummaryDetail;

    @androidx.annotation.NonNull
    public final ImageButton shareButton;

    @androidx.annotation.NonNull
    public final RelativeLayout topBar;

    private FtfDetailSummaryBinding(@androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull ImageButton backButton,
            @androidx.annotation.NonNull DocumentDetailBinding documentInfo,
            @androidx.annotation.NonNull DocumentSummaryDetailBinding documentSummaryDetail,
            @androidx.annotation.NonNull ImageButton shareButton,
            @androidx.annotation.NonNull RelativeLayout topBar) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.documentInfo = documentInfo;
        this.documentSummaryDetail = documentSummaryDetail;
        this.shareButton = shareButton;
        this.topBar = topBar;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static FtfDetailSummaryBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FtfDetailSummaryBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ftf_detail_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FtfDetailSummaryBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.backButton;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.documentInfo;
            // Looked up as a plain View because only its presence is checked here; its type is
            // left to DocumentDetailBinding.bind.
            View documentInfo = ViewBindings.findChildViewById(rootView, id);
            if (documentInfo == null) {
                break missingId;
            }
            // The nested bind runs at once, before shareButton and topBar are looked up, so the
            // included layout is bound ahead of the rest of this tree.
            DocumentDetailBinding binding_documentInfo = DocumentDetailBinding.bind(documentInfo);

            id = R.id.documentSummaryDetail;
            View documentSummaryDetail = ViewBindings.findChildViewById(rootView, id);
            if (documentSummaryDetail == null) {
                break missingId;
            }
            // Same pattern: presence is checked under R.id.documentSummaryDetail, then the found
            // view is handed to the nested binding's bind.
            DocumentSummaryDetailBinding binding_documentSummaryDetail = DocumentSummaryDetailBinding.bind(documentSummaryDetail);

            id = R.id.shareButton;
            ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.topBar;
            RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // The cast to LinearLayout happens only here, after every lookup and both nested binds
            // have completed.
            return new FtfDetailSummaryBinding((LinearLayout) rootView, backButton,
                    binding_documentInfo, binding_documentSummaryDetail, shareButton, topBar);
        }
        // id keeps the last id set before the break. For example, with shareButton absent, both
        // nested binds have already run and the message ends with id/shareButton.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
