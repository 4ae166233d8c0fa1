/*
 * Holds typed references to the six views of the gamification_contrib_list_item layout, whose root
 * is a LinearLayout. Both inflate overloads end in bind, which finds each child by id in a fixed
 * order and builds the instance through the private constructor. bind throws a
 * NullPointerException naming the first child it cannot find.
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

public final class GamificationContribListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dlAuthor;

  @NonNull
  public final TextView dlCommentBody;

  @NonNull
  public final TextView dlCommentTitle;

  @NonNull
  public final ImageView dlCover;

  @NonNull
  public final RelativeLayout dlRootElement;

  @NonNull
  public final TextView dlTitle;

  /**
   * All six view arguments are non-null here, because bind returns before construction whenever a
   * lookup fails.
   */
  private GamificationContribListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dlAuthor, @NonNull TextView dlCommentBody,
      @NonNull TextView dlCommentTitle, @NonNull ImageView dlCover,
      @NonNull RelativeLayout dlRootElement, @NonNull TextView dlTitle) {
    this.rootView = rootView;
    this.dlAuthor = dlAuthor;
    this.dlCommentBody = dlCommentBody;
    this.dlCommentTitle = dlCommentTitle;
    this.dlCover = dlCover;
    this.dlRootElement = dlRootElement;
    this.dlTitle = dlTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamificationContribListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamificationContribListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the item LayoutParams from that parent.
    // Attaching happens below, and only when requested.
    View root = inflater.inflate(R.layout.gamification_contrib_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamificationContribListItemBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress so the code after the labeled block can report it. For
    // example, if dlCover is missing, the block is left with id equal to R.id.dlCover and the
    // message ends in its resource name.
    int id;
    missingId: {
      id = R.id.dlAuthor;
      TextView dlAuthor = ViewBindings.findChildViewById(rootView, id);
      if (dlAuthor == null) {
        break missingId;
      }

      id = R.id.dlCommentBody;
      TextView dlCommentBody = ViewBindings.findChildViewById(rootView, id);
      if (dlCommentBody == null) {
        break missingId;
      }

      id = R.id.dlCommentTitle;
      TextView dlCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (dlCommentTitle == null) {
        break missingId;
      }

      id = R.id.dlCover;
      ImageView dlCover = ViewBindings.findChildViewById(rootView, id);
      if (dlCover == null) {
        break missingId;
      }

      id = R.id.dlRootElement;
      // The search covers only the views below the LinearLayout root, so dlRootElement is a nested
      // RelativeLayout and never the root itself.
      RelativeLayout dlRootElement = ViewBindings.findChildViewById(rootView, id);
      if (dlRootElement == null) {
        break missingId;
      }

      id = R.id.dlTitle;
      TextView dlTitle = ViewBindings.findChildViewById(rootView, id);
      if (dlTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new GamificationContribListItemBinding((LinearLayout) rootView, dlAuthor, dlCommentBody,
          dlCommentTitle, dlCover, dlRootElement, dlTitle);
    }
    // Runs only after a break, and the message names only the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
