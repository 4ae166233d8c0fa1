/*
 * Binds the home_newscase layout, whose RelativeLayout root is also its single bound view. bind
 * does no child lookup, only a null check and a cast.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.zalrotia.mylib.R;

public final class HomeNewscaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * An alias of rootView: the same RelativeLayout reached through a named field.
   */
  @NonNull
  public final RelativeLayout homeNewscaseRoot;

  private HomeNewscaseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout homeNewscaseRoot) {
    this.rootView = rootView;
    this.homeNewscaseRoot = homeNewscaseRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNewscaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNewscaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_newscase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root is already in parent before bind runs.
    return bind(root);
  }

  @NonNull
  public static HomeNewscaseBinding bind(@NonNull View rootView) {
    // The annotation alone does not stop a null at runtime, so a null root throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than searched for by id, so a root of any other class throws
    // ClassCastException.
    RelativeLayout homeNewscaseRoot = (RelativeLayout) rootView;

    return new HomeNewscaseBinding((RelativeLayout) rootView, homeNewscaseRoot);
  }
}
