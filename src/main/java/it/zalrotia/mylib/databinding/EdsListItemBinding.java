/*
 * Gives typed access to the views of one eds_list_item row: six TextViews, an ImageView and two
 * container layouts under a RelativeLayout root. inflate builds the row from
 * R.layout.eds_list_item and passes its root to bind. bind looks up all nine children and builds
 * the holder only when none is missing, so each public field is non-null.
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

public final class EdsListItemBinding implements ViewBinding {
  /**
   * bind casts the row's root to RelativeLayout, so eds_list_item must keep that root type or
   * binding fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final LinearLayout fth;

  @NonNull
  public final RelativeLayout ndstContainer;

  @NonNull
  public final TextView nstd;

  @NonNull
  public final TextView publisher;

  @NonNull
  public final ImageView starBib0;

  @NonNull
  public final TextView subjects;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  private EdsListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView author,
      @NonNull LinearLayout fth, @NonNull RelativeLayout ndstContainer, @NonNull TextView nstd,
      @NonNull TextView publisher, @NonNull ImageView starBib0, @NonNull TextView subjects,
      @NonNull TextView title, @NonNull TextView type) {
    this.rootView = rootView;
    this.author = author;
    this.fth = fth;
    this.ndstContainer = ndstContainer;
    this.nstd = nstd;
    this.publisher = publisher;
    this.starBib0 = starBib0;
    this.subjects = subjects;
    this.title = title;
    this.type = type;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but attachment stays false, so the returned view is the
    // row itself and not the parent. With attachToParent true, the parent must be non-null.
    View root = inflater.inflate(R.layout.eds_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdsListItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, from author first to type last. A null result breaks here
    // with id still set, skipping the return so the code after the block can report it.
    missingId: {
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.fth;
      LinearLayout fth = ViewBindings.findChildViewById(rootView, id);
      if (fth == null) {
        break missingId;
      }

      id = R.id.ndstContainer;
      RelativeLayout ndstContainer = ViewBindings.findChildViewById(rootView, id);
      if (ndstContainer == null) {
        break missingId;
      }

      id = R.id.nstd;
      TextView nstd = ViewBindings.findChildViewById(rootView, id);
      if (nstd == null) {
        break missingId;
      }

      id = R.id.publisher;
      TextView publisher = ViewBindings.findChildViewById(rootView, id);
      if (publisher == null) {
        break missingId;
      }

      id = R.id.starBib0;
      ImageView starBib0 = ViewBindings.findChildViewById(rootView, id);
      if (starBib0 == null) {
        break missingId;
      }

      id = R.id.subjects;
      TextView subjects = ViewBindings.findChildViewById(rootView, id);
      if (subjects == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views. The argument order must match the
      // constructor, where most parameters are TextViews and a swap would still compile.
      return new EdsListItemBinding((RelativeLayout) rootView, author, fth, ndstContainer, nstd,
          publisher, starBib0, subjects, title, type);
    }
    // If only publisher is missing, id is R.id.publisher when the block exits and the message ends
    // in id/publisher.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
