/*
 * Wraps the newstype_list_item layout: a RelativeLayout row with a check box, a ds text and an
 * ic_launcher image. inflate creates the view and passes it to bind. bind resolves the three
 * children and returns the binding, or throws naming the first child that is missing.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class NewstypeListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final TextView ds;

  @NonNull
  public final ImageView icLauncher;

  /**
   * Reached only from bind, after all three child lookups succeed.
   */
  private NewstypeListItemBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox check,
      @NonNull TextView ds, @NonNull ImageView icLauncher) {
    this.rootView = rootView;
    this.check = check;
    this.ds = ds;
    this.icLauncher = icLauncher;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewstypeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewstypeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the row root comes back and bind can search beneath it.
    View root = inflater.inflate(R.layout.newstype_list_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attaching, because addView is called on it without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewstypeListItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The check box is looked up first, then ds, then ic_launcher. The first null ends the block,
    // so at most one missing id is ever reported.
    missingId: {
      id = R.id.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.ds;
      TextView ds = ViewBindings.findChildViewById(rootView, id);
      if (ds == null) {
        break missingId;
      }

      id = R.id.ic_launcher;
      ImageView icLauncher = ViewBindings.findChildViewById(rootView, id);
      if (icLauncher == null) {
        break missingId;
      }

      // The cast requires the row root to be a RelativeLayout and throws ClassCastException
      // otherwise.
      return new NewstypeListItemBinding((RelativeLayout) rootView, check, ds, icLauncher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
