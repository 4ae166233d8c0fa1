/*
 * Binds the fragment_remark_media_gallery layout, whose FrameLayout root must contain a ViewPager2
 * with ID viewPagerGallery; bind throws when that view is absent.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import it.zalrotia.mylib.R;

public final class FragmentRemarkMediaGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 viewPagerGallery;

  private FragmentRemarkMediaGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPager2 viewPagerGallery) {
    this.rootView = rootView;
    this.viewPagerGallery = viewPagerGallery;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemarkMediaGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies layout params for the inflated root even if attachToParent is
   * false.
   */
  @NonNull
  public static FragmentRemarkMediaGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_remark_media_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemarkMediaGalleryBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, id can only be R.id.viewPagerGallery when the block is left early, so
    // the exception always names that ID.
    missingId: {
      id = R.id.viewPagerGallery;
      ViewPager2 viewPagerGallery = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerGallery == null) {
        break missingId;
      }

      // Casting to FrameLayout fails with ClassCastException when bind is handed a view of another
      // type, even if it contains the pager.
      return new FragmentRemarkMediaGalleryBinding((FrameLayout) rootView, viewPagerGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
