/*
 * Binds the comunicazioni_list_item layout, whose root RelativeLayout is itself one of the bound
 * views. bind casts the root once for that field, then finds five required descendants by id
 * before calling the private constructor. Both inflate overloads end in bind, so a tree obtained
 * any other way can be bound too.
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

public final class ComunicazioniListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind takes the root itself instead of searching for it.
   */
  @NonNull
  public final RelativeLayout comunicazioniListItemRoot;

  @NonNull
  public final TextView dataInvio;

  @NonNull
  public final TextView mittente;

  @NonNull
  public final ImageView pallino;

  @NonNull
  public final TextView riepilogo;

  @NonNull
  public final TextView scegliRitiro;

  private ComunicazioniListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout comunicazioniListItemRoot, @NonNull TextView dataInvio,
      @NonNull TextView mittente, @NonNull ImageView pallino, @NonNull TextView riepilogo,
      @NonNull TextView scegliRitiro) {
    this.rootView = rootView;
    this.comunicazioniListItemRoot = comunicazioniListItemRoot;
    this.dataInvio = dataInvio;
    this.mittente = mittente;
    this.pallino = pallino;
    this.riepilogo = riepilogo;
    this.scegliRitiro = scegliRitiro;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComunicazioniListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComunicazioniListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item root, not parent; parent only lends
    // layout params.
    View root = inflater.inflate(R.layout.comunicazioni_list_item, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComunicazioniListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Example: if dataInvio and mittente exist but pallino does not, id is R.id.pallino when the
    // exception is built.
    missingId: {
      // This cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException before any missing child is reported.
      RelativeLayout comunicazioniListItemRoot = (RelativeLayout) rootView;

      id = R.id.dataInvio;
      TextView dataInvio = ViewBindings.findChildViewById(rootView, id);
      if (dataInvio == null) {
        break missingId;
      }

      id = R.id.mittente;
      TextView mittente = ViewBindings.findChildViewById(rootView, id);
      if (mittente == null) {
        break missingId;
      }

      id = R.id.pallino;
      ImageView pallino = ViewBindings.findChildViewById(rootView, id);
      if (pallino == null) {
        break missingId;
      }

      id = R.id.riepilogo;
      TextView riepilogo = ViewBindings.findChildViewById(rootView, id);
      if (riepilogo == null) {
        break missingId;
      }

      id = R.id.scegliRitiro;
      TextView scegliRitiro = ViewBindings.findChildViewById(rootView, id);
      if (scegliRitiro == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as comunicazioniListItemRoot.
      return new ComunicazioniListItemBinding((RelativeLayout) rootView,
          comunicazioniListItemRoot, dataInvio, mittente, pallino, riepilogo, scegliRitiro);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
