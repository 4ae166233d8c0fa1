/*
 * Binds the document_schedacat layout to fields for its back button, the schedaCatList ListView
 * and the topBar RelativeLayout. inflate creates the views and passes the root to bind. Every
 * child lookup in bind must succeed before the private constructor runs, so a returned instance
 * has no null field. getRoot returns the same LinearLayout that bind was given.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class DocumentSchedacatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ListView schedaCatList;

  @NonNull
  public final RelativeLayout topBar;

  private DocumentSchedacatBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull ListView schedaCatList,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.schedaCatList = schedaCatList;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentSchedacatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentSchedacatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.document_schedacat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentSchedacatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the constructor and lands on the error path with id still
    // set to the lookup that failed. For example, if only topBar is absent, id is R.id.topBar and
    // the message ends in "id/topBar".
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.schedaCatList;
      ListView schedaCatList = ViewBindings.findChildViewById(rootView, id);
      if (schedaCatList == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new DocumentSchedacatBinding((LinearLayout) rootView, backButton, schedaCatList,
          topBar);
    }
    // getResourceName turns the int id into its package:type/entry name, and throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
