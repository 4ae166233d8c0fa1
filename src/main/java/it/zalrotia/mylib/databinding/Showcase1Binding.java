/*
 * Binds the showcase1 layout, whose RelativeLayout root holds the views with ids ds,
 * ds_sottotitolo and showcase. The inflate overloads build the tree and pass it to bind. bind
 * looks up the three ids in that order and either returns a binding whose fields are all non-null
 * or throws a NullPointerException naming the first missing id.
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

public final class Showcase1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ds;

  @NonNull
  public final TextView dsSottotitolo;

  @NonNull
  public final LinearLayout showcase;

  private Showcase1Binding(@NonNull RelativeLayout rootView, @NonNull TextView ds,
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
  public static Showcase1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Showcase1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches by itself; attachToParent true adds the root to parent by hand, so
    // parent must not be null then.
    View root = inflater.inflate(R.layout.showcase1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Showcase1Binding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.ds;
      TextView ds = ViewBindings.findChildViewById(rootView, id);
      if (ds == null) {
        break missingId;
      }

      // The id ds_sottotitolo fills the camel-case field dsSottotitolo.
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

      // The cast requires rootView to be a RelativeLayout; otherwise a ClassCastException is
      // thrown even after all three lookups succeed.
      return new Showcase1Binding((RelativeLayout) rootView, ds, dsSottotitolo, showcase);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
