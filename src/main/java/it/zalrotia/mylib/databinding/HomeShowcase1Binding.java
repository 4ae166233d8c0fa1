/*
 * Gives typed access to the R.layout.home_showcase1 view tree: either inflate overload builds the
 * tree and passes its root to bind, which checks it for null and casts it to RelativeLayout before
 * calling the private constructor.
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

public final class HomeShowcase1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: the layout's root view doubles as homeShowcaseRoot1, so both fields
   * refer to one RelativeLayout.
   */
  @NonNull
  public final RelativeLayout homeShowcaseRoot1;

  private HomeShowcase1Binding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout homeShowcaseRoot1) {
    this.rootView = rootView;
    this.homeShowcaseRoot1 = homeShowcaseRoot1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeShowcase1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeShowcase1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new view, not parent; parent still supplies the
    // layout params, and addView attaches the view only when asked.
    View root = inflater.inflate(R.layout.home_showcase1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeShowcase1Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout homeShowcaseRoot1 = (RelativeLayout) rootView;

    return new HomeShowcase1Binding((RelativeLayout) rootView, homeShowcaseRoot1);
  }
}
