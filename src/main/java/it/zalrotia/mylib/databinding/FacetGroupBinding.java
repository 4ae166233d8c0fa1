/*
 * Binds the facet_group layout, a LinearLayout with a text view, to typed fields. inflate builds
 * it from R.layout.facet_group and calls bind, which can also wrap an existing view. bind uses the
 * root itself as groupContainer and needs only one lookup, groupDs, throwing if it is absent.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class FacetGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout as rootView; bind assigns the root to both fields.
   */
  @NonNull
  public final LinearLayout groupContainer;

  @NonNull
  public final TextView groupDs;

  private FacetGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout groupContainer, @NonNull TextView groupDs) {
    this.rootView = rootView;
    this.groupContainer = groupContainer;
    this.groupDs = groupDs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacetGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacetGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below so the binding wraps the
    // group, not the parent.
    View root = inflater.inflate(R.layout.facet_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacetGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up, since the child lookup does not match the root; a
      // non-LinearLayout root throws ClassCastException here.
      LinearLayout groupContainer = (LinearLayout) rootView;

      id = R.id.groupDs;
      TextView groupDs = ViewBindings.findChildViewById(rootView, id);
      if (groupDs == null) {
        break missingId;
      }

      return new FacetGroupBinding((LinearLayout) rootView, groupContainer, groupDs);
    }
    // Only groupDs can be missing, so id here is always R.id.groupDs and the message names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
