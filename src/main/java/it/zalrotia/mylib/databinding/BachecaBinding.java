/*
 * Binds the bacheca layout, whose root is a LinearLayout. inflate builds the view tree and passes
 * its root to bind. bind searches for six views by id in a fixed order and reuses the root as
 * rootBacheca. It then either returns a binding whose fields are all non-null or throws naming the
 * first view it could not find.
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

public final class BachecaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bacheca1;

  @NonNull
  public final TextView ds2;

  /**
   * Not looked up: bind assigns the cast root here, so this field and getRoot() hold the same
   * view.
   */
  @NonNull
  public final LinearLayout rootBacheca;

  @NonNull
  public final TextView titBac1;

  @NonNull
  public final TextView titBac2;

  @NonNull
  public final TextView tuttLeNews;

  @NonNull
  public final TextView txtBac1;

  @NonNull
  public final TextView txtBac2;

  /**
   * Private; bind is the only caller and passes the root both as rootView and as rootBacheca.
   */
  private BachecaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bacheca1,
      @NonNull TextView ds2, @NonNull LinearLayout rootBacheca, @NonNull TextView titBac1,
      @NonNull TextView titBac2, @NonNull TextView tuttLeNews, @NonNull TextView txtBac1,
      @NonNull TextView txtBac2) {
    this.rootView = rootView;
    this.bacheca1 = bacheca1;
    this.ds2 = ds2;
    this.rootBacheca = rootBacheca;
    this.titBac1 = titBac1;
    this.titBac2 = titBac2;
    this.tuttLeNews = tuttLeNews;
    this.txtBac1 = txtBac1;
    this.txtBac2 = txtBac2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BachecaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BachecaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; addView attaches afterwards, which keeps bind
    // working on the layout's root rather than on the parent. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.bacheca, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BachecaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    int id;
    // Each lookup sets id before searching, so when a break leaves this block, id names the failed
    // view. For example, a layout without titBac2 breaks after titBac1 succeeds, and the exception
    // names titBac2.
    missingId: {
      id = R.id.bacheca1;
      LinearLayout bacheca1 = ViewBindings.findChildViewById(rootView, id);
      if (bacheca1 == null) {
        break missingId;
      }

      id = R.id.ds2;
      TextView ds2 = ViewBindings.findChildViewById(rootView, id);
      if (ds2 == null) {
        break missingId;
      }

      // Cast instead of lookup, so it sets no id and cannot break; a root that is not a
      // LinearLayout throws ClassCastException.
      LinearLayout rootBacheca = (LinearLayout) rootView;

      id = R.id.titBac1;
      TextView titBac1 = ViewBindings.findChildViewById(rootView, id);
      if (titBac1 == null) {
        break missingId;
      }

      id = R.id.titBac2;
      TextView titBac2 = ViewBindings.findChildViewById(rootView, id);
      if (titBac2 == null) {
        break missingId;
      }

      id = R.id.tuttLeNews;
      TextView tuttLeNews = ViewBindings.findChildViewById(rootView, id);
      if (tuttLeNews == null) {
        break missingId;
      }

      id = R.id.txtBac1;
      TextView txtBac1 = ViewBindings.findChildViewById(rootView, id);
      if (txtBac1 == null) {
        break missingId;
      }

      id = R.id.txtBac2;
      TextView txtBac2 = ViewBindings.findChildViewById(rootView, id);
      if (txtBac2 == null) {
        break missingId;
      }

      return new BachecaBinding((LinearLayout) rootView, bacheca1, ds2, rootBacheca, titBac1,
          titBac2, tuttLeNews, txtBac1, txtBac2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
