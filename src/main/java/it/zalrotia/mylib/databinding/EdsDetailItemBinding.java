/*
 * Binds the eds_detail_item layout: a LinearLayout root holding two TextViews, name and value,
 * created through the same inflate-then-bind path as the other bindings. Unlike them, one of its
 * public fields is the root itself.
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

public final class EdsDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout detItemLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView value;

  private EdsDetailItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout detItemLayout,
      @NonNull TextView name, @NonNull TextView value) {
    this.rootView = rootView;
    this.detItemLayout = detItemLayout;
    this.name = name;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdsDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdsDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eds_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdsDetailItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is used as detItemLayout directly, since findChildViewById only looks below the
      // root. This cast comes before any lookup, so a root that is not a LinearLayout fails at
      // once.
      LinearLayout detItemLayout = (LinearLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new EdsDetailItemBinding((LinearLayout) rootView, detItemLayout, name, value);
    }
    // Reached only when name or value is missing. name is checked first, so if both are absent the
    // message names name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
