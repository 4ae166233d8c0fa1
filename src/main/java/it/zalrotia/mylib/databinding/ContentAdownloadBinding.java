/*
 * Binds the content_adownload layout. bind looks up eight required descendants by id (an
 * ImageView, four TextViews, an ImageButton, a Button and topBar) and builds the binding around
 * the root cast to LinearLayout. Both inflate overloads build the tree and end in bind, and
 * callers then reach the widgets through the public final fields.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class ContentAdownloadBinding implements ViewBinding {
  /**
   * The view given to bind and returned by getRoot; it must be a LinearLayout for bind's cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adobe;

  @NonNull
  public final TextView adobeDRMRow2;

  @NonNull
  public final TextView adobeDRMRow3;

  @NonNull
  public final TextView adobeDRMRow4;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final Button downloadEbook;

  @NonNull
  public final TextView fileProtetto;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Private: instances come only from bind, after all eight lookups have returned non-null.
   */
  private ContentAdownloadBinding(@NonNull LinearLayout rootView, @NonNull ImageView adobe,
      @NonNull TextView adobeDRMRow2, @NonNull TextView adobeDRMRow3,
      @NonNull TextView adobeDRMRow4, @NonNull ImageButton backButton,
      @NonNull Button downloadEbook, @NonNull TextView fileProtetto,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.adobe = adobe;
    this.adobeDRMRow2 = adobeDRMRow2;
    this.adobeDRMRow3 = adobeDRMRow3;
    this.adobeDRMRow4 = adobeDRMRow4;
    this.backButton = backButton;
    this.downloadEbook = downloadEbook;
    this.fileProtetto = fileProtetto;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentAdownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so there are no parent layout params and no attachment; the caller places
    // getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentAdownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, since with true inflate would return parent and
    // bind would cast and search the wrong view.
    View root = inflater.inflate(R.layout.content_adownload, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentAdownloadBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Example: if adobe and adobeDRM_row2 exist but adobeDRM_row3 does not, id is
    // R.id.adobeDRM_row3 at the break and the last five lookups are skipped.
    missingId: {
      id = R.id.adobe;
      ImageView adobe = ViewBindings.findChildViewById(rootView, id);
      if (adobe == null) {
        break missingId;
      }

      // Resource ids with underscores, such as this one, are matched exactly, while the field uses
      // the camel-case name adobeDRMRow2.
      id = R.id.adobeDRM_row2;
      TextView adobeDRMRow2 = ViewBindings.findChildViewById(rootView, id);
      if (adobeDRMRow2 == null) {
        break missingId;
      }

      id = R.id.adobeDRM_row3;
      TextView adobeDRMRow3 = ViewBindings.findChildViewById(rootView, id);
      if (adobeDRMRow3 == null) {
        break missingId;
      }

      id = R.id.adobeDRM_row4;
      TextView adobeDRMRow4 = ViewBindings.findChildViewById(rootView, id);
      if (adobeDRMRow4 == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.downloadEbook;
      Button downloadEbook = ViewBindings.findChildViewById(rootView, id);
      if (downloadEbook == null) {
        break missingId;
      }

      id = R.id.fileProtetto;
      TextView fileProtetto = ViewBindings.findChildViewById(rootView, id);
      if (fileProtetto == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException for any other root type, even after all
      // lookups succeeded.
      return new ContentAdownloadBinding((LinearLayout) rootView, adobe, adobeDRMRow2, adobeDRMRow3,
          adobeDRMRow4, backButton, downloadEbook, fileProtetto, topBar);
    }
    // Reached only by break; getResourceName gives the full resource name of the missing id for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
