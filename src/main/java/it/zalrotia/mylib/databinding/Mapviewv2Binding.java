/*
 * Binds the mapviewv2 layout, exposing a FrameLayout named mappa and an options ImageButton under
 * a LinearLayout root. bind looks up both by id and throws with the missing view's resource name
 * if either is absent. The inflate overloads only create the tree before calling bind.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class Mapviewv2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout mappa;

  @NonNull
  public final ImageButton optionsImgButton;

  private Mapviewv2Binding(@NonNull LinearLayout rootView, @NonNull FrameLayout mappa,
      @NonNull ImageButton optionsImgButton) {
    this.rootView = rootView;
    this.mappa = mappa;
    this.optionsImgButton = optionsImgButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mapviewv2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mapviewv2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView below attaches the root and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mapviewv2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mapviewv2Binding bind(@NonNull View rootView) {
    int id;
    // The id is updated before each lookup. If mappa is missing, the break leaves id at R.id.mappa
    // and the button is never searched for.
    missingId: {
      id = R.id.mappa;
      FrameLayout mappa = ViewBindings.findChildViewById(rootView, id);
      if (mappa == null) {
        break missingId;
      }

      // The field optionsImgButton maps to the underscored id R.id.options_img_button.
      id = R.id.options_img_button;
      ImageButton optionsImgButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsImgButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, otherwise ClassCastException.
      return new Mapviewv2Binding((LinearLayout) rootView, mappa, optionsImgButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
