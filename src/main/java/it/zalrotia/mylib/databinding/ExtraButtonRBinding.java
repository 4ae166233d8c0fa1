/*
 * Binds the extra_button_r layout, rooted in a ConstraintLayout, to typed fields for its
 * container, two text views, an image view and an inner LinearLayout. The inflate methods create
 * the view from R.layout.extra_button_r and pass it to bind, which can also wrap an existing view.
 * bind casts the root to the container and then looks up four children in a fixed order, throwing
 * on the first that is absent, so every field of an instance is set; unlike ExtraButtonLBinding it
 * has no infoUrl field.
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

public final class ExtraButtonRBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind uses the root as the container instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout extrabuttonContainerHome;

  @NonNull
  public final TextView extrabuttonDs2Text;

  @NonNull
  public final ImageView extrabuttonImageviewHome;

  @NonNull
  public final TextView extrabuttonLabelHome;

  @NonNull
  public final LinearLayout linearLayout;

  private ExtraButtonRBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout extrabuttonContainerHome,
      @NonNull TextView extrabuttonDs2Text,
      @NonNull ImageView extrabuttonImageviewHome, @NonNull TextView extrabuttonLabelHome,
      @NonNull LinearLayout linearLayout) {
    this.rootView = rootView;
    this.extrabuttonContainerHome = extrabuttonContainerHome;
    this.extrabuttonDs2Text = extrabuttonDs2Text;
    this.extrabuttonImageviewHome = extrabuttonImageviewHome;
    this.extrabuttonLabelHome = extrabuttonLabelHome;
    this.linearLayout = linearLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraButtonRBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraButtonRBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view itself, so the attach step below
    // can add it and bind still receives the layout root.
    View root = inflater.inflate(R.layout.extra_button_r, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraButtonRBinding bind(@NonNull View rootView) {
    // id records which lookup is running, so the exception after the block can name the first view
    // that was not found.
    int id;
    missingId: {
      // The root is cast rather than searched for, because the child lookup covers only views
      // below the root; a root of another type throws ClassCastException.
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

      // The last required lookup; only when it also succeeds is the binding constructed.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      return new ExtraButtonRBinding((ConstraintLayout) rootView, extrabuttonContainerHome,
          extrabuttonDs2Text, extrabuttonImageviewHome, extrabuttonLabelHome, linearLayout);
    }
    // getResourceName gives the qualified name of id, for example one ending in id/linearLayout if
    // that view is the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
