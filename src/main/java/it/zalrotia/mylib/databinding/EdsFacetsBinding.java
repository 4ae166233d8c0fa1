/*
 * Gives typed access to the five child views of the eds_facets layout: a CheckBox and four
 * TextViews under a RelativeLayout root. inflate builds the tree and passes its root to bind,
 * which resolves each child by id and creates the holder only when none is missing.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class EdsFacetsBinding implements ViewBinding {
  /**
   * bind casts the given view to RelativeLayout, so binding a tree whose root is another type
   * fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox facetBox;

  @NonNull
  public final TextView facetDs;

  @NonNull
  public final TextView facetOc;

  @NonNull
  public final TextView facetOcLeft;

  @NonNull
  public final TextView facetOcRight;

  private EdsFacetsBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox facetBox,
      @NonNull TextView facetDs, @NonNull TextView facetOc, @NonNull TextView facetOcLeft,
      @NonNull TextView facetOcRight) {
    this.rootView = rootView;
    this.facetBox = facetBox;
    this.facetDs = facetDs;
    this.facetOc = facetOc;
    this.facetOcLeft = facetOcLeft;
    this.facetOcRight = facetOcRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdsFacetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdsFacetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned view as the layout root.
    // When attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.eds_facets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdsFacetsBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block by break skips the return and falls through to the exception. id
    // holds whichever lookup failed, checked from facetBox first to facetOcRight last.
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

      return new EdsFacetsBinding((RelativeLayout) rootView, facetBox, facetDs, facetOc,
          facetOcLeft, facetOcRight);
    }
    // If facetBox is present but facetDs is absent, id is R.id.facetDs here and the message ends
    // with its resource name, id/facetDs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
