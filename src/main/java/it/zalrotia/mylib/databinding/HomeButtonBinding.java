/*
 * Binds the home_button layout, which is a single ImageButton that serves as both the root and the
 * one bound view. bind therefore only checks for null and casts.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.zalrotia.mylib.R;

public final class HomeButtonBinding implements ViewBinding {
  @NonNull
  private final ImageButton rootView;

  /**
   * Refers to the same ImageButton as rootView and getRoot.
   */
  @NonNull
  public final ImageButton extrabuttonHome;

  private HomeButtonBinding(@NonNull ImageButton rootView,
      @NonNull ImageButton extrabuttonHome) {
    this.rootView = rootView;
    this.extrabuttonHome = extrabuttonHome;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the button gets LayoutParams from it. It is
    // added below only when requested, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.home_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageButton throws ClassCastException here.
    ImageButton extrabuttonHome = (ImageButton) rootView;

    return new HomeButtonBinding((ImageButton) rootView, extrabuttonHome);
  }
}
