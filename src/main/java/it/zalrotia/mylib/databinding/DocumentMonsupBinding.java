/*
 * Holds typed references to the back button and the ListLayout list of the document_monsup layout,
 * so callers reach them without repeated lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind finds both children and otherwise fails with a
 * NullPointerException naming the first id it cannot find. getRoot then returns the LinearLayout
 * that bind received.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.andlib.view.ListLayout;
import it.zalrotia.mylib.R;

public final class DocumentMonsupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ListLayout ddMonSupList;

  private DocumentMonsupBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull ListLayout ddMonSupList) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.ddMonSupList = ddMonSupList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentMonsupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentMonsupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root rather than
    // parent, which bind needs, while parent still supplies its layout params. Attaching happens
    // on the next line, and a null parent with attachToParent true throws a NullPointerException
    // there.
    View root = inflater.inflate(R.layout.document_monsup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentMonsupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ddMonSupList;
      ListLayout ddMonSupList = ViewBindings.findChildViewById(rootView, id);
      if (ddMonSupList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DocumentMonsupBinding((LinearLayout) rootView, backButton, ddMonSupList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
