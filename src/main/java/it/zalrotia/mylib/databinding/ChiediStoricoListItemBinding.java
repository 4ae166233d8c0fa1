/*
 * Gives typed access to the views of the chiedi_storico_list_item layout, so callers reach its
 * thirteen child views through fields instead of repeated ID lookups. Both inflate overloads end
 * in bind. bind finds each child by ID and then either passes them all to the private constructor
 * or throws, naming the first ID it could not find. Instances never change after construction, and
 * getRoot returns the view that bind received, so the layout's root must be a RelativeLayout.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class ChiediStoricoListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the child found by bind under the ID of the same name. None is null,
   * because bind throws before construction if any lookup fails.
   */
  @NonNull
  public final RelativeLayout blocco;

  @NonNull
  public final RelativeLayout bloccoOperatore;

  @NonNull
  public final RelativeLayout bloccoUtente;

  @NonNull
  public final Button buttonInviaChiarimento;

  @NonNull
  public final TextView data;

  @NonNull
  public final TextView domanda;

  @NonNull
  public final TextView domandaTitolo;

  @NonNull
  public final EditText inserisciRisposta;

  @NonNull
  public final LinearLayout inserisciRispostaContainer;

  @NonNull
  public final RelativeLayout riga;

  @NonNull
  public final TextView risposta;

  @NonNull
  public final TextView rispostaTitolo;

  @NonNull
  public final TextView stato;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * values are stored as given.
   */
  private ChiediStoricoListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout blocco, @NonNull RelativeLayout bloccoOperatore,
      @NonNull RelativeLayout bloccoUtente, @NonNull Button buttonInviaChiarimento,
      @NonNull TextView data, @NonNull TextView domanda, @NonNull TextView domandaTitolo,
      @NonNull EditText inserisciRisposta, @NonNull LinearLayout inserisciRispostaContainer,
      @NonNull RelativeLayout riga, @NonNull TextView risposta, @NonNull TextView rispostaTitolo,
      @NonNull TextView stato) {
    this.rootView = rootView;
    this.blocco = blocco;
    this.bloccoOperatore = bloccoOperatore;
    this.bloccoUtente = bloccoUtente;
    this.buttonInviaChiarimento = buttonInviaChiarimento;
    this.data = data;
    this.domanda = domanda;
    this.domandaTitolo = domandaTitolo;
    this.inserisciRisposta = inserisciRisposta;
    this.inserisciRispostaContainer = inserisciRispostaContainer;
    this.riga = riga;
    this.risposta = risposta;
    this.rispostaTitolo = rispostaTitolo;
    this.stato = stato;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached; the caller must add getRoot() to a
   * hierarchy itself.
   */
  @NonNull
  public static ChiediStoricoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChiediStoricoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to inform inflation, with attaching always deferred to the addView
    // below, so root is the layout's own root, never the parent.
    View root = inflater.inflate(R.layout.chiedi_storico_list_item, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChiediStoricoListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the ID just tried,
    // which is why id is set before each search; reaching the return skips the throw.
    missingId: {
      id = R.id.blocco;
      RelativeLayout blocco = ViewBindings.findChildViewById(rootView, id);
      if (blocco == null) {
        break missingId;
      }

      id = R.id.bloccoOperatore;
      RelativeLayout bloccoOperatore = ViewBindings.findChildViewById(rootView, id);
      if (bloccoOperatore == null) {
        break missingId;
      }

      id = R.id.bloccoUtente;
      RelativeLayout bloccoUtente = ViewBindings.findChildViewById(rootView, id);
      if (bloccoUtente == null) {
        break missingId;
      }

      id = R.id.buttonInviaChiarimento;
      Button buttonInviaChiarimento = ViewBindings.findChildViewById(rootView, id);
      if (buttonInviaChiarimento == null) {
        break missingId;
      }

      id = R.id.data;
      TextView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.domanda;
      TextView domanda = ViewBindings.findChildViewById(rootView, id);
      if (domanda == null) {
        break missingId;
      }

      id = R.id.domandaTitolo;
      TextView domandaTitolo = ViewBindings.findChildViewById(rootView, id);
      if (domandaTitolo == null) {
        break missingId;
      }

      id = R.id.inserisciRisposta;
      EditText inserisciRisposta = ViewBindings.findChildViewById(rootView, id);
      if (inserisciRisposta == null) {
        break missingId;
      }

      id = R.id.inserisciRispostaContainer;
      LinearLayout inserisciRispostaContainer = ViewBindings.findChildViewById(rootView, id);
      if (inserisciRispostaContainer == null) {
        break missingId;
      }

      id = R.id.riga;
      RelativeLayout riga = ViewBindings.findChildViewById(rootView, id);
      if (riga == null) {
        break missingId;
      }

      id = R.id.risposta;
      TextView risposta = ViewBindings.findChildViewById(rootView, id);
      if (risposta == null) {
        break missingId;
      }

      id = R.id.rispostaTitolo;
      TextView rispostaTitolo = ViewBindings.findChildViewById(rootView, id);
      if (rispostaTitolo == null) {
        break missingId;
      }

      id = R.id.stato;
      TextView stato = ViewBindings.findChildViewById(rootView, id);
      if (stato == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a RelativeLayout, even when every child
      // ID is present.
      return new ChiediStoricoListItemBinding((RelativeLayout) rootView, blocco, bloccoOperatore,
          bloccoUtente, buttonInviaChiarimento, data, domanda, domandaTitolo, inserisciRisposta,
          inserisciRispostaContainer, riga, risposta, rispostaTitolo, stato);
    }
    // getResourceName yields a full name in the form package:id/name, so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
