/*
 * Binds the gamifsummary_list_item layout, a RelativeLayout root with two TextViews, ds and
 * number. inflate goes through bind, which requires both ids below the root. If either is missing,
 * bind throws a NullPointerException naming the first one it cannot find.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class GamifsummaryListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ds;

  @NonNull
  public final TextView number;

  /**
   * Called only from bind, after both lookups have succeeded.
   */
  private GamifsummaryListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView ds,
      @NonNull TextView number) {
    this.rootView = rootView;
    this.ds = ds;
    this.number = number;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamifsummaryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamifsummaryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gamifsummary_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamifsummaryListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ds, then number. If both are missing, only ds is named, because the
    // block is left at the first failure.
    missingId: {
      id = R.id.ds;
      TextView ds = ViewBindings.findChildViewById(rootView, id);
      if (ds == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // rootView itself must be a RelativeLayout, or the cast throws ClassCastException.
      return new GamifsummaryListItemBinding((RelativeLayout) rootView, ds, number);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
