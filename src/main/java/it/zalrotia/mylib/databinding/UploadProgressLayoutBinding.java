/*
 * Binds the upload_progress_layout layout: a RelativeLayout root with three MaterialTextViews and
 * a ProgressBar. inflate builds the tree and passes the root to bind, which finds each child by id
 * in the order fileName, loadingPerc, progressBar, titleText; progressContainer is not looked up
 * but taken from the root. A missing child ends the search with a NullPointerException naming it;
 * otherwise all views land in final public fields.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import it.zalrotia.mylib.R;

public final class UploadProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView fileName;

  @NonNull
  public final MaterialTextView loadingPerc;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Refers to the same view as rootView, so any change made through this field, such as
   * visibility, applies to the whole layout.
   */
  @NonNull
  public final RelativeLayout progressContainer;

  @NonNull
  public final MaterialTextView titleText;

  private UploadProgressLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView fileName, @NonNull MaterialTextView loadingPerc,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout progressContainer,
      @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.fileName = fileName;
    this.loadingPerc = loadingPerc;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.upload_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadProgressLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.fileName;
      MaterialTextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.loadingPerc;
      MaterialTextView loadingPerc = ViewBindings.findChildViewById(rootView, id);
      if (loadingPerc == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Taken from rootView by a cast with no null check, so it never triggers the missing-view
      // error; a root that is not a RelativeLayout fails here with ClassCastException before
      // titleText is looked up.
      RelativeLayout progressContainer = (RelativeLayout) rootView;

      id = R.id.titleText;
      // Example: with fileName, loadingPerc and progressBar present but titleText absent, id is
      // R.id.titleText when the jump reaches the throw, so the message names titleText.
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new UploadProgressLayoutBinding((RelativeLayout) rootView, fileName, loadingPerc,
          progressBar, progressContainer, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
