/*
 * Binds the bibliomultiple_aggiungi layout to typed fields. inflate creates the view tree and
 * passes its root to bind, which searches for six views by id in a fixed order. bind returns a
 * binding with all of them, or stops at the first absent one and throws with its resource name.
 * The root is kept only as rootView and is reached through getRoot().
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class BibliomultipleAggiungiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton biblioAggiungi;

  @NonNull
  public final RelativeLayout corpo;

  @NonNull
  public final RelativeLayout lista;

  @NonNull
  public final ListView listeDisponibili;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Private; bind is its only caller and passes the root cast to RelativeLayout.
   */
  private BibliomultipleAggiungiBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageButton biblioAggiungi,
      @NonNull RelativeLayout corpo, @NonNull RelativeLayout lista,
      @NonNull ListView listeDisponibili, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.biblioAggiungi = biblioAggiungi;
    this.corpo = corpo;
    this.lista = lista;
    this.listeDisponibili = listeDisponibili;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BibliomultipleAggiungiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BibliomultipleAggiungiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so bind receives the layout's root rather than the parent; with
    // attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.bibliomultiple_aggiungi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BibliomultipleAggiungiBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    int id;
    // A failed lookup breaks out with id holding that lookup's id, which the code after the block
    // resolves into a name, and later lookups are skipped. For instance, if listeDisponibili is
    // absent, the first four lookups succeed, id is R.id.listeDisponibili, and topBar is never
    // searched.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.biblio_aggiungi;
      ImageButton biblioAggiungi = ViewBindings.findChildViewById(rootView, id);
      if (biblioAggiungi == null) {
        break missingId;
      }

      id = R.id.corpo;
      RelativeLayout corpo = ViewBindings.findChildViewById(rootView, id);
      if (corpo == null) {
        break missingId;
      }

      id = R.id.lista;
      RelativeLayout lista = ViewBindings.findChildViewById(rootView, id);
      if (lista == null) {
        break missingId;
      }

      id = R.id.listeDisponibili;
      ListView listeDisponibili = ViewBindings.findChildViewById(rootView, id);
      if (listeDisponibili == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views; the root cast throws ClassCastException
      // if it is not a RelativeLayout.
      return new BibliomultipleAggiungiBinding((RelativeLayout) rootView, backButton, biblioAggiungi,
          corpo, lista, listeDisponibili, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
