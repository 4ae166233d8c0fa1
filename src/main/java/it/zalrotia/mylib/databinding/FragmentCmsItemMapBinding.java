/*
 * Binds a layout made of a single FragmentContainerView that serves both as the root and as the
 * map field. bind does no child lookup: it casts the root and stores it twice, so getRoot() and
 * map refer to the same object.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import it.zalrotia.mylib.R;

public final class FragmentCmsItemMapBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView map;

  private FragmentCmsItemMapBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView map) {
    this.rootView = rootView;
    this.map = map;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCmsItemMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCmsItemMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cms_item_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCmsItemMapBinding bind(@NonNull View rootView) {
    // Explicit check instead of a labelled lookup block, since there are no children to search and
    // a null root is the only failure reported with a message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id is checked, so any FragmentContainerView passes, and any other view type fails this
    // cast with ClassCastException.
    FragmentContainerView map = (FragmentContainerView) rootView;

    return new FragmentCmsItemMapBinding((FragmentContainerView) rootView, map);
  }
}
