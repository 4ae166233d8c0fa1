/*
 * Keeps direct references to the views of the document_comment layout: a back button, a comment
 * RecyclerView, a comments LinearLayout, a floating action button and a top bar. Both inflate
 * overloads build the view tree and then call bind, and bind can also be used alone on a view that
 * is already inflated. bind looks up each child id once, in a fixed order, and passes the results
 * to the private constructor. The root must be a RelativeLayout, and every listed id must exist
 * beneath it, or bind throws before any binding object is created.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.zalrotia.mylib.R;

public final class DocumentCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final LinearLayout commentsLayout;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RelativeLayout topBar;

  private DocumentCommentBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton,
      @NonNull RecyclerView commentList, @NonNull LinearLayout commentsLayout,
      @NonNull FloatingActionButton fab, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.commentList = commentList;
    this.commentsLayout = commentsLayout;
    this.fab = fab;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, and it
    // returns the inflated view itself rather than the parent, which is what bind needs; when
    // attachToParent is true the caller must pass a non-null parent for addView.
    View root = inflater.inflate(R.layout.document_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentCommentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block with id still holding that view's id, so the
    // constructor runs only when all five lookups succeed, and checking stops at the first view
    // that is missing.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.commentList;
      RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.commentsLayout;
      LinearLayout commentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentsLayout == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new DocumentCommentBinding((RelativeLayout) rootView, backButton, commentList,
          commentsLayout, fab, topBar);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so a missing
    // fab produces a message ending in ":id/fab".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
