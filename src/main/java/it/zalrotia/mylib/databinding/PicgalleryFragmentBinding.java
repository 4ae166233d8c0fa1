/*
 * Binds the picgallery_fragment layout, a FrameLayout holding a single ImageViewTouch, to a typed
 * holder. inflate forwards the tree to bind, which requires gallery_imageView and throws a
 * NullPointerException naming it if it is absent.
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

import it.zalrotia.mylib.R;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public final class PicgalleryFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageViewTouch galleryImageView;

  private PicgalleryFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageViewTouch galleryImageView) {
    this.rootView = rootView;
    this.galleryImageView = galleryImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicgalleryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicgalleryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is left to the branch below, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.picgallery_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicgalleryFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // With a single required view, gallery_imageView is the only id this path can ever report.
    missingId: {
      id = R.id.gallery_imageView;
      ImageViewTouch galleryImageView = ViewBindings.findChildViewById(rootView, id);
      if (galleryImageView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException instead of
      // returning.
      return new PicgalleryFragmentBinding((FrameLayout) rootView, galleryImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
