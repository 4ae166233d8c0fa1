/*
 * Binds the review layout to its root RelativeLayout and one child TextView, reviewDS. Both
 * inflate overloads end in bind, which casts the root and searches for reviewDS. If reviewDS is
 * absent, bind throws NullPointerException naming its id.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class ReviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout ddCommentGroup;

  @NonNull
  public final TextView reviewDS;

  private ReviewBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout ddCommentGroup,
      @NonNull TextView reviewDS) {
    this.rootView = rootView;
    this.ddCommentGroup = ddCommentGroup;
    this.reviewDS = reviewDS;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to addView, so a true attachToParent with a null parent throws at
    // parent.addView.
    View root = inflater.inflate(R.layout.review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // ddCommentGroup is the root itself, cast rather than looked up, so it is the same object as
      // rootView and needs no missing-id check. A root of another type throws ClassCastException
      // here.
      RelativeLayout ddCommentGroup = (RelativeLayout) rootView;

      id = R.id.reviewDS;
      TextView reviewDS = ViewBindings.findChildViewById(rootView, id);
      if (reviewDS == null) {
        break missingId;
      }

      return new ReviewBinding((RelativeLayout) rootView, ddCommentGroup, reviewDS);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
