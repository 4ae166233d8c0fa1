/*
 * Binds one row of the storico list: inflate builds R.layout.storico_list_item and bind resolves
 * five TextViews below its LinearLayout root in a fixed order. The root serves twice, as getRoot's
 * result and as storicoElementRoot. Any missing TextView stops binding with a NullPointerException
 * naming the first one absent.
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

public final class StoricoListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView biblio;

  @NonNull
  public final TextView data;

  @NonNull
  public final TextView inventario;

  @NonNull
  public final TextView scegliRitiro;

  /**
   * Always the same object as rootView, since bind assigns the root here instead of searching for
   * it.
   */
  @NonNull
  public final LinearLayout storicoElementRoot;

  @NonNull
  public final TextView tipo;

  private StoricoListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView biblio,
      @NonNull TextView data, @NonNull TextView inventario, @NonNull TextView scegliRitiro,
      @NonNull LinearLayout storicoElementRoot, @NonNull TextView tipo) {
    this.rootView = rootView;
    this.biblio = biblio;
    this.data = data;
    this.inventario = inventario;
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
  public static StoricoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoricoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the inflated root as the return value; parent, when given,
    // just supplies layout parameters.
    View root = inflater.inflate(R.layout.storico_list_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoricoListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The order of checks decides the reported id: with data and tipo both absent, the message
    // names data.
    missingId: {
      id = R.id.biblio;
      TextView biblio = ViewBindings.findChildViewById(rootView, id);
      if (biblio == null) {
        break missingId;
      }

      id = R.id.data;
      TextView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.inventario;
      TextView inventario = ViewBindings.findChildViewById(rootView, id);
      if (inventario == null) {
        break missingId;
      }

      id = R.id.scegliRitiro;
      TextView scegliRitiro = ViewBindings.findChildViewById(rootView, id);
      if (scegliRitiro == null) {
        break missingId;
      }

      // The root is taken as is rather than searched for; this cast throws ClassCastException when
      // the root is not a LinearLayout, before tipo is checked.
      LinearLayout storicoElementRoot = (LinearLayout) rootView;

      id = R.id.tipo;
      TextView tipo = ViewBindings.findChildViewById(rootView, id);
      if (tipo == null) {
        break missingId;
      }

      return new StoricoListItemBinding((LinearLayout) rootView, biblio, data, inventario,
          scegliRitiro, storicoElementRoot, tipo);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
