/*
 * Binds the views of the picgallery_activity layout to typed final fields: a RelativeLayout root
 * holding a pager, two image buttons and two text views. inflate builds the tree and forwards it
 * to bind. bind looks up each of the five children by id in a fixed order and returns the holder
 * only if all are present. Otherwise it throws a NullPointerException naming the first absent id.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.picGallery.utils.ImageViewTouchViewPager;

/**
 * The constructor is private and bind checks every lookup first, so each public field of an
 * existing instance is non-null.
 */
public final class PicgalleryActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton picClosebutton;

  @NonNull
  public final TextView picDs;

  @NonNull
  public final ImageViewTouchViewPager picPager;

  @NonNull
  public final ImageButton picSharebutton;

  @NonNull
  public final TextView picTitle;

  private PicgalleryActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton picClosebutton, @NonNull TextView picDs,
      @NonNull ImageViewTouchViewPager picPager, @NonNull ImageButton picSharebutton,
      @NonNull TextView picTitle) {
    this.rootView = rootView;
    this.picClosebutton = picClosebutton;
    this.picDs = picDs;
    this.picPager = picPager;
    this.picSharebutton = picSharebutton;
    this.picTitle = picTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PicgalleryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing attaches the result, so the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PicgalleryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than parent, which
    // is the view bind expects.
    View root = inflater.inflate(R.layout.picgallery_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PicgalleryActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // The five lookups run in field order; a layout lacking both pic_ds and pic_title reports
    // pic_ds.
    missingId: {
      id = R.id.pic_closebutton;
      ImageButton picClosebutton = ViewBindings.findChildViewById(rootView, id);
      if (picClosebutton == null) {
        break missingId;
      }

      id = R.id.pic_ds;
      TextView picDs = ViewBindings.findChildViewById(rootView, id);
      if (picDs == null) {
        break missingId;
      }

      id = R.id.pic_pager;
      ImageViewTouchViewPager picPager = ViewBindings.findChildViewById(rootView, id);
      if (picPager == null) {
        break missingId;
      }

      id = R.id.pic_sharebutton;
      ImageButton picSharebutton = ViewBindings.findChildViewById(rootView, id);
      if (picSharebutton == null) {
        break missingId;
      }

      id = R.id.pic_title;
      TextView picTitle = ViewBindings.findChildViewById(rootView, id);
      if (picTitle == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other root type throws ClassCastException
      // here, after all lookups have passed.
      return new PicgalleryActivityBinding((RelativeLayout) rootView, picClosebutton, picDs,
          picPager, picSharebutton, picTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
