/*
 * Binds the document_summary layout: the back and share buttons, a topBar RelativeLayout, and two
 * included sub-layouts. The includes are held as their own bindings, DocumentDetailBinding and
 * DocumentSummaryDetailBinding, rather than as views. bind looks up each id in turn, and for each
 * include it finds the included root and delegates to that binding's bind. Their inner views are
 * therefore resolved during this same call. A missing id at this level throws a
 * NullPointerException naming it.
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

public final class DocumentSummaryBinding implements ViewBinding {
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

  private DocumentSummaryBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull DocumentDetailBinding documentInfo,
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
  public static DocumentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.document_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.documentInfo;
      // The include is fetched as a plain View because only the id of its root lives in this
      // layout; its typed children are resolved by the nested binding.
      View documentInfo = ViewBindings.findChildViewById(rootView, id);
      if (documentInfo == null) {
        break missingId;
      }
      // The included view is wrapped at once, so anything DocumentDetailBinding.bind does,
      // including any failure, happens before documentSummaryDetail, shareButton and topBar are
      // looked up.
      DocumentDetailBinding binding_documentInfo = DocumentDetailBinding.bind(documentInfo);

      id = R.id.documentSummaryDetail;
      View documentSummaryDetail = ViewBindings.findChildViewById(rootView, id);
      if (documentSummaryDetail == null) {
        break missingId;
      }
      // DocumentSummaryDetailBinding.bind checks its 30 children and casts this included view to
      // LinearLayout. A missing inner view therefore throws a NullPointerException naming that
      // inner id, and the include must have a LinearLayout root.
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

      return new DocumentSummaryBinding((LinearLayout) rootView, backButton, binding_documentInfo,
          binding_documentSummaryDetail, shareButton, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
