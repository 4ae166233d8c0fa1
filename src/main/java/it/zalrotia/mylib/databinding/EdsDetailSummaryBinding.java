/*
 * Gives typed access to the views of the eds_detail_summary layout. Either inflate overload builds
 * the tree from that layout and hands its root to bind. bind looks up each required child by id
 * and calls the private constructor only once all are found, so every field is non-null. The two
 * included sections are wrapped in their own DocumentDetailBinding and
 * DocumentSummaryDetailBinding objects instead of being held as raw views.
 */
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

public final class EdsDetailSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final DocumentDetailBinding documentInfo;

  @NonNull
  public final DocumentSummaryDetailBinding documentSummaryDetail;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final RelativeLayout topBar;

  private EdsDetailSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull DocumentDetailBinding documentInfo,
      @NonNull DocumentSummaryDetailBinding documentSummaryDetail,
      @NonNull ImageButton shareButton, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.documentInfo = documentInfo;
    this.documentSummaryDetail = documentSummaryDetail;
    this.shareButton = shareButton;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdsDetailSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdsDetailSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater so the root gets layout params that fit it, yet attachment
    // stays false so the call returns the layout root rather than the parent. A true
    // attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.eds_detail_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdsDetailSummaryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it still holds the view that was missing.
    // Lookups run in the order below, so the first absent one is the one reported.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.documentInfo;
      View documentInfo = ViewBindings.findChildViewById(rootView, id);
      if (documentInfo == null) {
        break missingId;
      }
      // The included view is wrapped by DocumentDetailBinding.bind, and that binding, not the raw
      // view, is what gets stored.
      DocumentDetailBinding binding_documentInfo = DocumentDetailBinding.bind(documentInfo);

      id = R.id.documentSummaryDetail;
      View documentSummaryDetail = ViewBindings.findChildViewById(rootView, id);
      if (documentSummaryDetail == null) {
        break missingId;
      }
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

      return new EdsDetailSummaryBinding((LinearLayout) rootView, backButton,
          binding_documentInfo, binding_documentSummaryDetail, shareButton, topBar);
    }
    // Reached only by break: the held id becomes its package:type/entry name, so a missing
    // shareButton gives a message ending in id/shareButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
