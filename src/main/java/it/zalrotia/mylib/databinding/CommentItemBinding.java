/*
 * Binds the comment_item layout to typed fields: two TextViews, three ImageButtons, a RatingBar, a
 * LinearLayout, and the RelativeLayout root. The root is stored twice, as rootView and as
 * ddCommentGroup. inflate creates the tree and hands it to bind, which looks up the seven children
 * in order. bind then either builds the binding or throws, naming the first ID it could not find.
 * A returned instance therefore has no null fields.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class CommentItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commentCD;

  @NonNull
  public final TextView commentDS;

  @NonNull
  public final ImageButton commentDelete;

  @NonNull
  public final ImageButton commentEdit;

  @NonNull
  public final ImageButton commentMark;

  @NonNull
  public final RatingBar commentRatingBar;

  @NonNull
  public final LinearLayout commentTitleContainer;

  /**
   * The same object as rootView, not a separate child, so getRoot() and ddCommentGroup can be used
   * interchangeably.
   */
  @NonNull
  public final RelativeLayout ddCommentGroup;

  /**
   * Private, so every instance comes from bind after all lookups have succeeded.
   */
  private CommentItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView commentCD,
      @NonNull TextView commentDS, @NonNull ImageButton commentDelete,
      @NonNull ImageButton commentEdit, @NonNull ImageButton commentMark,
      @NonNull RatingBar commentRatingBar, @NonNull LinearLayout commentTitleContainer,
      @NonNull RelativeLayout ddCommentGroup) {
    this.rootView = rootView;
    this.commentCD = commentCD;
    this.commentDS = commentDS;
    this.commentDelete = commentDelete;
    this.commentEdit = commentEdit;
    this.commentMark = commentMark;
    this.commentRatingBar = commentRatingBar;
    this.commentTitleContainer = commentTitleContainer;
    this.ddCommentGroup = ddCommentGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The root is left detached and without a parent, so the caller must attach getRoot() where it
   * is needed.
   */
  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred to the explicit addView below, which throws if attachToParent
    // is true and parent is null.
    View root = inflater.inflate(R.layout.comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Order matters for reporting. If commentCD and commentMark are both missing, id is still
    // R.id.commentCD at the break, so only commentCD is named.
    missingId: {
      id = R.id.commentCD;
      TextView commentCD = ViewBindings.findChildViewById(rootView, id);
      if (commentCD == null) {
        break missingId;
      }

      id = R.id.commentDS;
      TextView commentDS = ViewBindings.findChildViewById(rootView, id);
      if (commentDS == null) {
        break missingId;
      }

      id = R.id.commentDelete;
      ImageButton commentDelete = ViewBindings.findChildViewById(rootView, id);
      if (commentDelete == null) {
        break missingId;
      }

      id = R.id.commentEdit;
      ImageButton commentEdit = ViewBindings.findChildViewById(rootView, id);
      if (commentEdit == null) {
        break missingId;
      }

      id = R.id.commentMark;
      ImageButton commentMark = ViewBindings.findChildViewById(rootView, id);
      if (commentMark == null) {
        break missingId;
      }

      id = R.id.commentRatingBar;
      RatingBar commentRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (commentRatingBar == null) {
        break missingId;
      }

      id = R.id.commentTitleContainer;
      LinearLayout commentTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentTitleContainer == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so this view can never be reported missing.
      RelativeLayout ddCommentGroup = (RelativeLayout) rootView;

      // Both casts act on the same object; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new CommentItemBinding((RelativeLayout) rootView, commentCD, commentDS, commentDelete,
          commentEdit, commentMark, commentRatingBar, commentTitleContainer, ddCommentGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
