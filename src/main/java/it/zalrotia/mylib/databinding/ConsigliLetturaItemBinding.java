/*
 * Binds the consigli_lettura_item layout. bind finds seven required descendants by id (three
 * ImageViews, a LinearLayout and three TextViews), then casts the root to RelativeLayout for both
 * the private root and the public rootConsigli field. Both inflate overloads build the tree and
 * finish in bind, so the same checks apply however the tree was made.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class ConsigliLetturaItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView raccoltaAuthor;

  @NonNull
  public final ImageView raccoltaCover1;

  @NonNull
  public final ImageView raccoltaCover2;

  @NonNull
  public final ImageView raccoltaCover3;

  /**
   * Looked up by its own id like the covers; bind does not check where the three cover views sit
   * relative to it.
   */
  @NonNull
  public final LinearLayout raccoltaCoverContainer;

  @NonNull
  public final TextView raccoltaDescrizione;

  @NonNull
  public final TextView raccoltaTitle;

  /**
   * Same object as rootView: bind fills it from the root rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout rootConsigli;

  /**
   * Private; bind calls it only after all seven lookups have returned non-null.
   */
  private ConsigliLetturaItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView raccoltaAuthor, @NonNull ImageView raccoltaCover1,
      @NonNull ImageView raccoltaCover2, @NonNull ImageView raccoltaCover3,
      @NonNull LinearLayout raccoltaCoverContainer, @NonNull TextView raccoltaDescrizione,
      @NonNull TextView raccoltaTitle, @NonNull RelativeLayout rootConsigli) {
    this.rootView = rootView;
    this.raccoltaAuthor = raccoltaAuthor;
    this.raccoltaCover1 = raccoltaCover1;
    this.raccoltaCover2 = raccoltaCover2;
    this.raccoltaCover3 = raccoltaCover3;
    this.raccoltaCoverContainer = raccoltaCoverContainer;
    this.raccoltaDescrizione = raccoltaDescrizione;
    this.raccoltaTitle = raccoltaTitle;
    this.rootConsigli = rootConsigli;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsigliLetturaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsigliLetturaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the item root, not parent, is returned and bound; parent only lends
    // layout params.
    View root = inflater.inflate(R.layout.consigli_lettura_item, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsigliLetturaItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Example: if raccoltaAuthor and raccoltaCover1 exist but raccoltaCover2 does not, id is
    // R.id.raccoltaCover2 and the remaining four lookups are skipped.
    missingId: {
      id = R.id.raccoltaAuthor;
      TextView raccoltaAuthor = ViewBindings.findChildViewById(rootView, id);
      if (raccoltaAuthor == null) {
        break missingId;
      }

      id = R.id.raccoltaCover1;
      ImageView raccoltaCover1 = ViewBindings.findChildViewById(rootView, id);
      if (raccoltaCover1 == null) {
        break missingId;
      }

      id = R.id.raccoltaCover2;
      ImageView raccoltaCover2 = ViewBindings.findChildViewById(rootView, id);
      if (raccoltaCover2 == null) {
        break missingId;
      }

      id = R.id.raccoltaCover3;
      ImageView raccoltaCover3 = ViewBindings.findChildViewById(rootView, id);
      if (raccoltaCover3 == null) {
        break missingId;
      }

      id = R.id.raccoltaCoverContainer;
      LinearLayout raccoltaCoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (raccoltaCoverContainer == null) {
        break missingId;
      }

      id = R.id.raccoltaDescrizione;
      TextView raccoltaDescrizione = ViewBindings.findChildViewById(rootView, id);
      if (raccoltaDescrizione == null) {
        break missingId;
      }

      id = R.id.raccoltaTitle;
      TextView raccoltaTitle = ViewBindings.findChildViewById(rootView, id);
      if (raccoltaTitle == null) {
        break missingId;
      }

      // This cast runs only after every lookup has succeeded, so a missing child is reported by id
      // before a wrong root type is detected.
      RelativeLayout rootConsigli = (RelativeLayout) rootView;

      return new ConsigliLetturaItemBinding((RelativeLayout) rootView, raccoltaAuthor,
          raccoltaCover1, raccoltaCover2, raccoltaCover3, raccoltaCoverContainer, raccoltaDescrizione,
          raccoltaTitle, rootConsigli);
    }
    // Reached only by break; getResourceName gives the id's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
