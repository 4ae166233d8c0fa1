/*
 * Binds the showcase_item layout, whose RelativeLayout root holds autore, copertina and
 * scegliRitiro, the same ids as the showcase_item2 binding. inflate creates the tree and bind
 * resolves the ids in order. bind yields a binding only when every lookup succeeds. The first
 * missing id ends binding with a NullPointerException that names it.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class ShowcaseItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView autore;

  @NonNull
  public final ImageView copertina;

  @NonNull
  public final TextView scegliRitiro;

  private ShowcaseItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView autore,
      @NonNull ImageView copertina, @NonNull TextView scegliRitiro) {
    this.rootView = rootView;
    this.autore = autore;
    this.copertina = copertina;
    this.scegliRitiro = scegliRitiro;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowcaseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowcaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the parent only informs layout parameters, and the manual addView
    // below needs it non-null when attaching.
    View root = inflater.inflate(R.layout.showcase_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowcaseItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Because id is updated before each lookup, a missing autore is reported even if the other
      // two views are also absent.
      id = R.id.autore;
      TextView autore = ViewBindings.findChildViewById(rootView, id);
      if (autore == null) {
        break missingId;
      }

      id = R.id.copertina;
      ImageView copertina = ViewBindings.findChildViewById(rootView, id);
      if (copertina == null) {
        break missingId;
      }

      id = R.id.scegliRitiro;
      TextView scegliRitiro = ViewBindings.findChildViewById(rootView, id);
      if (scegliRitiro == null) {
        break missingId;
      }

      // Reached only with all three views found; rootView must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new ShowcaseItemBinding((RelativeLayout) rootView, autore, copertina, scegliRitiro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
