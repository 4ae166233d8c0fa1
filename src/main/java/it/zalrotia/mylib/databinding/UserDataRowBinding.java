/*
 * Binds the user_data_row layout: a LinearLayout root holding a nested LinearLayout and a
 * TextView. inflate builds the tree from that resource and hands the root to bind, which looks up
 * the two children by id, keeps them with the root in final public fields, and throws a
 * NullPointerException naming the first one missing.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class UserDataRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by id among the root's descendants, unlike rootView, which is the cast view passed
   * to bind.
   */
  @NonNull
  public final LinearLayout userDataContainer;

  @NonNull
  public final TextView userDataLabel;

  private UserDataRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout userDataContainer, @NonNull TextView userDataLabel) {
    this.rootView = rootView;
    this.userDataContainer = userDataContainer;
    this.userDataLabel = userDataLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDataRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDataRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_data_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDataRowBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.userDataContainer;
      // The result type comes from this declaration, so a view with this id that is not a
      // LinearLayout fails with ClassCastException at this assignment, not with the missing-view
      // message.
      LinearLayout userDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (userDataContainer == null) {
        break missingId;
      }

      id = R.id.userDataLabel;
      TextView userDataLabel = ViewBindings.findChildViewById(rootView, id);
      if (userDataLabel == null) {
        break missingId;
      }

      return new UserDataRowBinding((LinearLayout) rootView, userDataContainer, userDataLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
