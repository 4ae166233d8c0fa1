/*
 * Binds the facet layout, a RelativeLayout holding a CheckBox and four text views, to typed
 * fields. inflate builds the view from R.layout.facet and calls bind, which may also take an
 * existing facet view. Lookups run in the order facetBox, facetDs, facetOc, facetOcLeft,
 * facetOcRight and stop at the first absent view with an exception that names it.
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

public final class FacetBinding implements ViewBinding {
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

  private FacetBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox facetBox,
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
  public static FacetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent contributes layout params only; the view is added to it below when attachToParent
    // is set, so bind always gets the facet root.
    View root = inflater.inflate(R.layout.facet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacetBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, on failure, it still holds the id of the view
    // that was not found.
    int id;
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

      // All five views were found; the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new FacetBinding((RelativeLayout) rootView, facetBox, facetDs, facetOc, facetOcLeft,
          facetOcRight);
    }
    // If facetOcLeft is absent, for example, id still holds R.id.facetOcLeft and the message ends
    // in id/facetOcLeft.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
