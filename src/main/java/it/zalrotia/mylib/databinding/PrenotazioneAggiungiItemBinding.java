/*
 * Binds the prenotazione_aggiungi_item layout to typed fields for an image, three text views and a
 * Spinner. Its ConstraintLayout root is exposed both by getRoot and as rootPrenoItem. bind
 * resolves the children by id and takes rootPrenoItem from the root by cast. If a child is
 * missing, it throws a NullPointerException naming the first absent id.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class PrenotazioneAggiungiItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyCalendar;

  @NonNull
  public final TextView giorno;

  @NonNull
  public final TextView giornoSettimana;

  @NonNull
  public final TextView mese;

  /**
   * Same object as rootView, reachable under a second name.
   */
  @NonNull
  public final ConstraintLayout rootPrenoItem;

  @NonNull
  public final Spinner spinnerOrario;

  private PrenotazioneAggiungiItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyCalendar, @NonNull TextView giorno, @NonNull TextView giornoSettimana,
      @NonNull TextView mese, @NonNull ConstraintLayout rootPrenoItem,
      @NonNull Spinner spinnerOrario) {
    this.rootView = rootView;
    this.emptyCalendar = emptyCalendar;
    this.giorno = giorno;
    this.giornoSettimana = giornoSettimana;
    this.mese = mese;
    this.rootPrenoItem = rootPrenoItem;
    this.spinnerOrario = spinnerOrario;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrenotazioneAggiungiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the XML root's layout params are dropped and the row is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrenotazioneAggiungiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false always returns the row root, which is what bind expects to receive.
    View root = inflater.inflate(R.layout.prenotazione_aggiungi_item, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrenotazioneAggiungiItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Lookups run as emptyCalendar, giorno, giornoSettimana, mese, then spinnerOrario; if giorno
    // and spinnerOrario are both missing, giorno is reported.
    missingId: {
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

      id = R.id.mese;
      TextView mese = ViewBindings.findChildViewById(rootView, id);
      if (mese == null) {
        break missingId;
      }

      // This cast sits between lookups but has no break, so id still holds R.id.mese here; a root
      // of another type throws ClassCastException before spinnerOrario is searched.
      ConstraintLayout rootPrenoItem = (ConstraintLayout) rootView;

      id = R.id.spinnerOrario;
      Spinner spinnerOrario = ViewBindings.findChildViewById(rootView, id);
      if (spinnerOrario == null) {
        break missingId;
      }

      // Only reached once all five lookups succeeded; the root appears twice, as rootView and as
      // rootPrenoItem.
      return new PrenotazioneAggiungiItemBinding((ConstraintLayout) rootView, emptyCalendar, giorno,
          giornoSettimana, mese, rootPrenoItem, spinnerOrario);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
