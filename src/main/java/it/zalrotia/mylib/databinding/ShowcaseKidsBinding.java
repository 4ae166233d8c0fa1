/*
 * Binds the showcase_kids layout, a RelativeLayout root with two required children, ds and
 * showcase; unlike the other showcase bindings it has no subtitle view. inflate builds the tree
 * and calls bind. bind checks ds and then showcase, and throws a NullPointerException naming the
 * first one it cannot find.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class ShowcaseKidsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ds;

  @NonNull
  public final LinearLayout showcase;

  private ShowcaseKidsBinding(@NonNull RelativeLayout rootView, @NonNull TextView ds,
      @NonNull LinearLayout showcase) {
    this.rootView = rootView;
    this.ds = ds;
    this.showcase = showcase;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowcaseKidsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowcaseKidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent true triggers the manual addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.showcase_kids, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowcaseKidsBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ds;
      TextView ds = ViewBindings.findChildViewById(rootView, id);
      if (ds == null) {
        break missingId;
      }

      // A missing showcase is reported only when ds was found, since lookups stop at the first
      // gap.
      id = R.id.showcase;
      LinearLayout showcase = ViewBindings.findChildViewById(rootView, id);
      if (showcase == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; otherwise ClassCastException is thrown even with
      // both children present.
      return new ShowcaseKidsBinding((RelativeLayout) rootView, ds, showcase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
