/*
 * Binds the balloon_overlay layout to typed fields. inflate creates the tree and calls bind, which
 * finds four views by id and uses the LinearLayout root itself as balloonMainLayout. bind then
 * returns the binding or throws naming the first absent view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class BalloonOverlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout balloonInnerLayout;

  @NonNull
  public final TextView balloonItemSnippet;

  @NonNull
  public final TextView balloonItemTitle;

  /**
   * Filled from the root by a cast in bind, never by id, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final LinearLayout balloonMainLayout;

  @NonNull
  public final ImageView closeImgButton;

  /**
   * Reached only through bind, after every lookup came back non-null.
   */
  private BalloonOverlayBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout balloonInnerLayout, @NonNull TextView balloonItemSnippet,
      @NonNull TextView balloonItemTitle, @NonNull LinearLayout balloonMainLayout,
      @NonNull ImageView closeImgButton) {
    this.rootView = rootView;
    this.balloonInnerLayout = balloonInnerLayout;
    this.balloonItemSnippet = balloonItemSnippet;
    this.balloonItemTitle = balloonItemTitle;
    this.balloonMainLayout = balloonMainLayout;
    this.closeImgButton = closeImgButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalloonOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalloonOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so the view given to bind is the layout's root and not
    // the parent; attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.balloon_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalloonOverlayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    int id;
    // A break jumps past the return to the throw, with id still set to the lookup that failed. If
    // balloon_item_title is absent, close_img_button is never searched and the message names
    // balloon_item_title.
    missingId: {
      id = R.id.balloon_inner_layout;
      LinearLayout balloonInnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (balloonInnerLayout == null) {
        break missingId;
      }

      id = R.id.balloon_item_snippet;
      TextView balloonItemSnippet = ViewBindings.findChildViewById(rootView, id);
      if (balloonItemSnippet == null) {
        break missingId;
      }

      id = R.id.balloon_item_title;
      TextView balloonItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (balloonItemTitle == null) {
        break missingId;
      }

      // Cast, not lookup, so id is untouched and no break can happen here; a non-LinearLayout root
      // throws ClassCastException.
      LinearLayout balloonMainLayout = (LinearLayout) rootView;

      id = R.id.close_img_button;
      ImageView closeImgButton = ViewBindings.findChildViewById(rootView, id);
      if (closeImgButton == null) {
        break missingId;
      }

      return new BalloonOverlayBinding((LinearLayout) rootView, balloonInnerLayout,
          balloonItemSnippet, balloonItemTitle, balloonMainLayout, closeImgButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
