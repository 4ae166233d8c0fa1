/*
 * Binds the movements layout, rooted in a RelativeLayout, to typed references for a back button,
 * an image, an expandable list and a top bar. inflate builds the tree from R.layout.movements and
 * passes its root to bind. bind looks up the four ids in order and throws a NullPointerException
 * that names the first one absent. Otherwise it returns a binding with all final fields set.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class MovementsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView icStorico;

  /**
   * Exposed as-is: this binding sets no adapter, so the caller configures the list after bind
   * returns.
   */
  @NonNull
  public final ExpandableListView slMovementList;

  @NonNull
  public final RelativeLayout topBar;

  private MovementsBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton,
      @NonNull ImageView icStorico, @NonNull ExpandableListView slMovementList,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.icStorico = icStorico;
    this.slMovementList = slMovementList;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MovementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MovementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own top view. When attaching, it is added to
    // parent by hand on the next lines, and parent must then be non-null.
    View root = inflater.inflate(R.layout.movements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MovementsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The ic_storico id maps to the icStorico field. A view with this id that is not an
      // ImageView fails with a ClassCastException, not with the missing-view error.
      id = R.id.ic_storico;
      ImageView icStorico = ViewBindings.findChildViewById(rootView, id);
      if (icStorico == null) {
        break missingId;
      }

      id = R.id.slMovementList;
      ExpandableListView slMovementList = ViewBindings.findChildViewById(rootView, id);
      if (slMovementList == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // rootView is cast only here, after all four lookups. A root that is not a RelativeLayout
      // therefore passes every lookup and then throws a ClassCastException at this point.
      return new MovementsBinding((RelativeLayout) rootView, backButton, icStorico, slMovementList,
          topBar);
    }
    // Example: if backButton and ic_storico are found but slMovementList is absent, id is
    // R.id.slMovementList and the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
