/*
 * Binds the tlm_movementtype layout, whose LinearLayout root must hold one TextView with id
 * typeDS; inflate builds the tree and defers to bind, which checks for that view and wraps both in
 * a binding with final fields.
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

public final class TlmMovementtypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView typeDS;

  private TlmMovementtypeBinding(@NonNull LinearLayout rootView, @NonNull TextView typeDS) {
    this.rootView = rootView;
    this.typeDS = typeDS;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TlmMovementtypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TlmMovementtypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params here; the manual addView below attaches the view
    // when asked.
    View root = inflater.inflate(R.layout.tlm_movementtype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TlmMovementtypeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.typeDS;
      TextView typeDS = ViewBindings.findChildViewById(rootView, id);
      // With only one required child, a miss here always reports typeDS in the thrown message.
      if (typeDS == null) {
        break missingId;
      }

      return new TlmMovementtypeBinding((LinearLayout) rootView, typeDS);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
