/*
 * Gives typed access to the views of the prenotazione_item layout, so callers do not repeat id
 * lookups. Both inflate overloads end in bind, and callers that already hold an inflated view can
 * call bind directly. bind looks up each required id under the root in a fixed order and builds an
 * object whose fields never change afterwards. The first id that is not found stops the process
 * with a NullPointerException naming that id. The root must be a LinearLayout, because it is cast
 * to that type and also serves as radicePrenotazione.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class PrenotazioneItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. After bind it is the same object as radicePrenotazione, so either field
   * reaches the outer layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aggiungiCalendar;

  @NonNull
  public final LinearLayout calendarioRoot;

  @NonNull
  public final ImageView emptyCalendar;

  @NonNull
  public final TextView giorno;

  @NonNull
  public final TextView giornoSettimana;

  @NonNull
  public final TextView item;

  @NonNull
  public final TextView mese;

  @NonNull
  public final TextView orario;

  @NonNull
  public final TextView posti;

  /**
   * Never looked up by id: bind assigns the root view itself here, because the id search only
   * covers views below the root.
   */
  @NonNull
  public final LinearLayout radicePrenotazione;

  @NonNull
  public final ConstraintLayout rootPaginaCalendario;

  @NonNull
  public final ImageButton trash;

  /**
   * Private, so every instance comes from bind, which has already checked that each view argument
   * was found.
   */
  private PrenotazioneItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aggiungiCalendar, @NonNull LinearLayout calendarioRoot,
      @NonNull ImageView emptyCalendar, @NonNull TextView giorno, @NonNull TextView giornoSettimana,
      @NonNull TextView item, @NonNull TextView mese, @NonNull TextView orario,
      @NonNull TextView posti, @NonNull LinearLayout radicePrenotazione,
      @NonNull ConstraintLayout rootPaginaCalendario, @NonNull ImageButton trash) {
    this.rootView = rootView;
    this.aggiungiCalendar = aggiungiCalendar;
    this.calendarioRoot = calendarioRoot;
    this.emptyCalendar = emptyCalendar;
    this.giorno = giorno;
    this.giornoSettimana = giornoSettimana;
    this.item = item;
    this.mese = mese;
    this.orario = orario;
    this.posti = posti;
    this.radicePrenotazione = radicePrenotazione;
    this.rootPaginaCalendario = rootPaginaCalendario;
    this.trash = trash;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrenotazioneItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no parent-based layout params and is not attached, so
    // the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrenotazioneItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit
    // parent while leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.prenotazione_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any id missing from the inflated layout surfaces here as the NullPointerException thrown by
    // bind.
    return bind(root);
  }

  @NonNull
  public static PrenotazioneItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run top to bottom and stop at the first miss, so a layout lacking both giorno and
    // trash reports only giorno.
    missingId: {
      id = R.id.aggiungiCalendar;
      TextView aggiungiCalendar = ViewBindings.findChildViewById(rootView, id);
      if (aggiungiCalendar == null) {
        break missingId;
      }

      id = R.id.calendarioRoot;
      LinearLayout calendarioRoot = ViewBindings.findChildViewById(rootView, id);
      if (calendarioRoot == null) {
        break missingId;
      }

      id = R.id.emptyCalendar;
      ImageView emptyCalendar = ViewBindings.findChildViewById(rootView, id);
      if (emptyCalendar == null) {
        break missingId;
      }

      id = R.id.giorno;
      TextView giorno = ViewBindings.findChildViewById(rootView, id);
      if (giorno == null) {
        break missingId;
      }

      id = R.id.giornoSettimana;
      TextView giornoSettimana = ViewBindings.findChildViewById(rootView, id);
      if (giornoSettimana == null) {
        break missingId;
      }

      id = R.id.item;
      TextView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.mese;
      TextView mese = ViewBindings.findChildViewById(rootView, id);
      if (mese == null) {
        break missingId;
      }

      id = R.id.orario;
      TextView orario = ViewBindings.findChildViewById(rootView, id);
      if (orario == null) {
        break missingId;
      }

      id = R.id.posti;
      TextView posti = ViewBindings.findChildViewById(rootView, id);
      if (posti == null) {
        break missingId;
      }

      // The root is cast instead of searched for, since findChildViewById checks only the
      // descendants of rootView; a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout radicePrenotazione = (LinearLayout) rootView;

      id = R.id.rootPaginaCalendario;
      ConstraintLayout rootPaginaCalendario = ViewBindings.findChildViewById(rootView, id);
      if (rootPaginaCalendario == null) {
        break missingId;
      }

      id = R.id.trash;
      ImageButton trash = ViewBindings.findChildViewById(rootView, id);
      if (trash == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, which is what lets all fields stay
      // @NonNull.
      return new PrenotazioneItemBinding((LinearLayout) rootView, aggiungiCalendar,
          calendarioRoot, emptyCalendar, giorno, giornoSettimana, item, mese, orario, posti,
          radicePrenotazione, rootPaginaCalendario, trash);
    }
    // getResourceName turns the int id into a package:type/entry name, for example one ending in
    // id/trash, so the message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
