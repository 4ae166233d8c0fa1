/*
 * Provides typed access to R.layout.home_showcase2, whose root RelativeLayout is the only bound
 * view: inflate builds it, optionally adds it to a parent, and passes it to bind, which checks it
 * and casts it.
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

public final class HomeShowcase2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same RelativeLayout as rootView.
   */
  @NonNull
  public final RelativeLayout homeShowcaseRoot2;

  private HomeShowcase2Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout homeShowcaseRoot2) {
    this.rootView = rootView;
    this.homeShowcaseRoot2 = homeShowcaseRoot2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeShowcase2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeShowcase2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate gets attachToRoot false so it returns the new root rather than parent, which bind
    // needs; attaching is left to addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.home_showcase2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeShowcase2Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout homeShowcaseRoot2 = (RelativeLayout) rootView;

    return new HomeShowcase2Binding((RelativeLayout) rootView, homeShowcaseRoot2);
  }
}
