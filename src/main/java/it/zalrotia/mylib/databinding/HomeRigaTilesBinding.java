/*
 * Binds the home_riga_tiles layout, a LinearLayout root that is itself the one bound view.
 * Building a binding therefore needs only a null check and a cast.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import it.zalrotia.mylib.R;

public final class HomeRigaTilesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView and getRoot.
   */
  @NonNull
  public final LinearLayout rigaTiles;

  /**
   * When called from bind, both arguments are the same LinearLayout.
   */
  private HomeRigaTilesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rigaTiles) {
    this.rootView = rootView;
    this.rigaTiles = rigaTiles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRigaTilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRigaTilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only. The inflater never attaches here, and addView below runs
    // only when requested.
    View root = inflater.inflate(R.layout.home_riga_tiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRigaTilesBinding bind(@NonNull View rootView) {
    // Guards against a null argument, which the NonNull annotation does not prevent at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class throws ClassCastException here.
    LinearLayout rigaTiles = (LinearLayout) rootView;

    return new HomeRigaTilesBinding((LinearLayout) rootView, rigaTiles);
  }
}
