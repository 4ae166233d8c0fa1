/*
 * Binds the home_bacheca layout, whose only bound view is its RelativeLayout root. No child
 * lookups are needed, so bind cannot fail for a missing id.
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

public final class HomeBachecaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView; both fields point at the one root view.
   */
  @NonNull
  public final RelativeLayout homeBachecaRoot;

  private HomeBachecaBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout homeBachecaRoot) {
    this.rootView = rootView;
    this.homeBachecaRoot = homeBachecaRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBachecaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBachecaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_bacheca, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBachecaBinding bind(@NonNull View rootView) {
    // An explicit check, because the NonNull annotation is not enforced at runtime; a null
    // argument fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is itself the bound view, so it is cast rather than searched for. A root that is
    // not a RelativeLayout throws ClassCastException.
    RelativeLayout homeBachecaRoot = (RelativeLayout) rootView;

    return new HomeBachecaBinding((RelativeLayout) rootView, homeBachecaRoot);
  }
}
