/*
 * Wraps the newsbox_item layout and exposes its image, news container, riepilogo text and
 * scegliRitiro text under a RelativeLayout root. The inflate overloads create the view and pass it
 * to bind. bind checks each child in turn and constructs the instance once all four are found.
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

public final class NewsboxItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView immagine;

  @NonNull
  public final LinearLayout newsContainer;

  @NonNull
  public final TextView riepilogo;

  @NonNull
  public final TextView scegliRitiro;

  /**
   * The private constructor only stores references. All checks happen in bind before it is called.
   */
  private NewsboxItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView immagine,
      @NonNull LinearLayout newsContainer, @NonNull TextView riepilogo,
      @NonNull TextView scegliRitiro) {
    this.rootView = rootView;
    this.immagine = immagine;
    this.newsContainer = newsContainer;
    this.riepilogo = riepilogo;
    this.scegliRitiro = scegliRitiro;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns this item's root. Attaching, if
    // asked for, is done separately so the same root reaches bind.
    View root = inflater.inflate(R.layout.newsbox_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsboxItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // With four lookups, the reported id is the first missing one in the order immagine,
    // newsContainer, riepilogo, scegliRitiro.
    missingId: {
      id = R.id.immagine;
      ImageView immagine = ViewBindings.findChildViewById(rootView, id);
      if (immagine == null) {
        break missingId;
      }

      id = R.id.newsContainer;
      LinearLayout newsContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsContainer == null) {
        break missingId;
      }

      id = R.id.riepilogo;
      TextView riepilogo = ViewBindings.findChildViewById(rootView, id);
      if (riepilogo == null) {
        break missingId;
      }

      id = R.id.scegliRitiro;
      TextView scegliRitiro = ViewBindings.findChildViewById(rootView, id);
      if (scegliRitiro == null) {
        break missingId;
      }

      // A root of another type passes all four lookups and then fails here with
      // ClassCastException, not with the missing-view error.
      return new NewsboxItemBinding((RelativeLayout) rootView, immagine, newsContainer, riepilogo,
          scegliRitiro);
    }
    // The name lookup uses the root's Resources, so the message carries the resource name rather
    // than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
