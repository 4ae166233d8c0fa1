/*
 * Binds the extra_button_l layout, rooted in a ConstraintLayout, to typed fields for its
 * container, two text views, two image views and an inner LinearLayout. Both inflate methods
 * create the view from R.layout.extra_button_l and pass it to bind, which may also be used
 * directly on an already inflated view. bind treats the root as the container and looks up five
 * children in a fixed order; the first one not found ends the lookup with an exception, so a built
 * instance never holds a null field.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class ExtraButtonLBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView, not to a separate child; bind assigns the
   * root to both.
   */
  @NonNull
  public final ConstraintLayout extrabuttonContainerHome;

  @NonNull
  public final TextView extrabuttonDs2Text;

  @NonNull
  public final ImageView extrabuttonImageviewHome;

  @NonNull
  public final TextView extrabuttonLabelHome;

  /**
   * infoUrl is the one view this binding has that ExtraButtonRBinding lacks, so code handling both
   * layouts must treat it as present only here.
   */
  @NonNull
  public final ImageView infoUrl;

  @NonNull
  public final LinearLayout linearLayout;

  private ExtraButtonLBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout extrabuttonContainerHome,
      @NonNull TextView extrabuttonDs2Text,
      @NonNull ImageView extrabuttonImageviewHome, @NonNull TextView extrabuttonLabelHome,
      @NonNull ImageView infoUrl, @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.extrabuttonContainerHome = extrabuttonContainerHome;
    this.extrabuttonDs2Text = extrabuttonDs2Text;
    this.extrabuttonImageviewHome = extrabuttonImageviewHome;
    this.extrabuttonLabelHome = extrabuttonLabelHome;
    this.infoUrl = infoUrl;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraButtonLBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraButtonLBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to create layout params; attaching is done below so bind
    // always receives the layout's root.
    View root = inflater.inflate(R.layout.extra_button_l, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraButtonLBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself, so the container is cast directly; a root that is not a ConstraintLayout
      // throws ClassCastException here, before id is ever set.
      ConstraintLayout extrabuttonContainerHome = (ConstraintLayout) rootView;

      id = R.id.extrabutton_ds2_text;
      TextView extrabuttonDs2Text = ViewBindings.findChildViewById(rootView, id);
      if (extrabuttonDs2Text == null) {
        break missingId;
      }

      id = R.id.extrabutton_imageview_home;
      ImageView extrabuttonImageviewHome = ViewBindings.findChildViewById(rootView, id);
      if (extrabuttonImageviewHome == null) {
        break missingId;
      }

      id = R.id.extrabutton_label_home;
      TextView extrabuttonLabelHome = ViewBindings.findChildViewById(rootView, id);
      if (extrabuttonLabelHome == null) {
        break missingId;
      }

      id = R.id.infoUrl;
      ImageView infoUrl = ViewBindings.findChildViewById(rootView, id);
      if (infoUrl == null) {
        break missingId;
      }

      // Each lookup first stores its id so that, if it returns null, the exception below names
      // this view; with all five found the constructor runs.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      return new ExtraButtonLBinding((ConstraintLayout) rootView, extrabuttonContainerHome,
          extrabuttonDs2Text, extrabuttonImageviewHome, extrabuttonLabelHome, infoUrl,
          linearLayout);
    }
    // The message carries the full resource name of the first missing view, for example one ending
    // in id/infoUrl when only that image view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
