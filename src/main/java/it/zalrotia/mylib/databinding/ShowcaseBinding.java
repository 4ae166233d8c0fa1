/*
 * Binds the showcase layout, a RelativeLayout root with children ds, ds_sottotitolo and showcase.
 * Both inflate forms inflate the tree without attaching, optionally add it to a parent, then call
 * bind. bind checks each id in turn and builds the binding from the cast root and the three found
 * views. It throws a NullPointerException naming the first id it cannot find.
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

public final class ShowcaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ds;

  @NonNull
  public final TextView dsSottotitolo;

  @NonNull
  public final LinearLayout showcase;

  private ShowcaseBinding(@NonNull RelativeLayout rootView, @NonNull TextView ds,
      @NonNull TextView dsSottotitolo, @NonNull LinearLayout showcase) {
    this.rootView = rootView;
    this.ds = ds;
    this.dsSottotitolo = dsSottotitolo;
    this.showcase = showcase;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowcaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is always passed here; attachment, when asked for, is done by addView below, which
    // fails if parent is null.
    View root = inflater.inflate(R.layout.showcase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowcaseBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ds;
      TextView ds = ViewBindings.findChildViewById(rootView, id);
      if (ds == null) {
        break missingId;
      }

      // Example: if ds is found but ds_sottotitolo is not, the break leaves id at
      // R.id.ds_sottotitolo and the message names it.
      id = R.id.ds_sottotitolo;
      TextView dsSottotitolo = ViewBindings.findChildViewById(rootView, id);
      if (dsSottotitolo == null) {
        break missingId;
      }

      id = R.id.showcase;
      LinearLayout showcase = ViewBindings.findChildViewById(rootView, id);
      if (showcase == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout, and ClassCastException results
      // otherwise.
      return new ShowcaseBinding((RelativeLayout) rootView, ds, dsSottotitolo, showcase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
