/*
 * Binds one item of the storico_mlol list: bind looks up four TextViews below the item's
 * LinearLayout root and keeps that root both as getRoot's value and as storicoElementRoot. The
 * inflate overloads differ only in whether a parent supplies layout parameters and receives the
 * item.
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

public final class StoricoMlolItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView autore;

  @NonNull
  public final TextView data;

  @NonNull
  public final TextView scegliRitiro;

  /**
   * Same object as rootView; bind assigns the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout storicoElementRoot;

  @NonNull
  public final TextView tipo;

  private StoricoMlolItemBinding(@NonNull LinearLayout rootView, @NonNull TextView autore,
      @NonNull TextView data, @NonNull TextView scegliRitiro,
      @NonNull LinearLayout storicoElementRoot, @NonNull TextView tipo) {
    this.rootView = rootView;
    this.autore = autore;
    this.data = data;
    this.scegliRitiro = scegliRitiro;
    this.storicoElementRoot = storicoElementRoot;
    this.tipo = tipo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoricoMlolItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoricoMlolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the item root itself reaches bind; attaching, if asked, follows and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.storico_mlol_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoricoMlolItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run autore, data, scegliRitiro, tipo; the first absent one ends the block with id
    // naming it, e.g. scegliRitiro when both it and tipo are missing.
    missingId: {
      id = R.id.autore;
      TextView autore = ViewBindings.findChildViewById(rootView, id);
      if (autore == null) {
        break missingId;
      }

      id = R.id.data;
      TextView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.scegliRitiro;
      TextView scegliRitiro = ViewBindings.findChildViewById(rootView, id);
      if (scegliRitiro == null) {
        break missingId;
      }

      // The root is used directly; this cast throws ClassCastException for a non-LinearLayout root
      // before tipo is looked up.
      LinearLayout storicoElementRoot = (LinearLayout) rootView;

      id = R.id.tipo;
      TextView tipo = ViewBindings.findChildViewById(rootView, id);
      if (tipo == null) {
        break missingId;
      }

      return new StoricoMlolItemBinding((LinearLayout) rootView, autore, data, scegliRitiro,
          storicoElementRoot, tipo);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
