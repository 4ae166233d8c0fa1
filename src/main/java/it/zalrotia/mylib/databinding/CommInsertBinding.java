/*
 * Holds typed references to the views of the comm_insert layout: two EditText fields, their label
 * TextViews, a RatingBar, an add Button, a back ImageButton and a top bar. Callers obtain an
 * instance through inflate or bind, then read input through these fields. bind checks all eight
 * children in a fixed order and throws on the first missing ID. Otherwise it passes them, together
 * with the RelativeLayout root, to the private constructor.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class CommInsertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Like title, an EditText whose current text is read straight from this reference; the binding
   * holds no copy of the input.
   */
  @NonNull
  public final EditText body;

  @NonNull
  public final TextView bodyLabel;

  @NonNull
  public final Button buttonAdd;

  /**
   * The rating is read from this RatingBar directly; the binding neither caches nor sets it.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final EditText title;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final RelativeLayout topBar;

  private CommInsertBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton,
      @NonNull EditText body, @NonNull TextView bodyLabel, @NonNull Button buttonAdd,
      @NonNull RatingBar ratingBar, @NonNull EditText title, @NonNull TextView titleLabel,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.body = body;
    this.bodyLabel = bodyLabel;
    this.buttonAdd = buttonAdd;
    this.ratingBar = ratingBar;
    this.title = title;
    this.titleLabel = titleLabel;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommInsertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent guides inflation, but attachment happens only through the explicit addView, which
   * needs a non-null parent.
   */
  @NonNull
  public static CommInsertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comm_insert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommInsertBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // The first failing lookup breaks out with id set to that view's ID; later views are never
    // searched, so the error names a single view.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.body;
      EditText body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      // The resource ID is body_label while the field is bodyLabel, so a thrown message shows
      // body_label. button_add and title_label follow the same pattern.
      id = R.id.body_label;
      TextView bodyLabel = ViewBindings.findChildViewById(rootView, id);
      if (bodyLabel == null) {
        break missingId;
      }

      id = R.id.button_add;
      Button buttonAdd = ViewBindings.findChildViewById(rootView, id);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.title;
      EditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new CommInsertBinding((RelativeLayout) rootView, backButton, body, bodyLabel,
          buttonAdd, ratingBar, title, titleLabel, topBar);
    }
    // getResourceName turns the integer ID back into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
