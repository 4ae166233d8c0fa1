/*
 * Binds the storico_ricerca form under a RelativeLayout root. inflate builds the tree from
 * R.layout.storico_ricerca, and bind resolves fifteen required views: five TextViews, two
 * EditTexts, a Button, three RadioButtons with a RadioGroup, a LinearLayout section and a
 * RelativeLayout top bar. Every lookup must succeed before the private constructor is called, so
 * callers only see fully populated bindings; otherwise a NullPointerException names the first
 * missing view.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class StoricoRicercaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView asterisco;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView dataa;

  @NonNull
  public final EditText dataaEdit;

  @NonNull
  public final TextView datada;

  @NonNull
  public final EditText datadaEdit;

  @NonNull
  public final Button invia;

  @NonNull
  public final TextView ordinamento;

  /**
   * radio1 to radio3 are bound as separate fields alongside radioGroup1; bind does not check that
   * they sit inside that group, only that each id exists below the root.
   */
  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final RadioButton radio3;

  @NonNull
  public final RadioGroup radioGroup1;

  @NonNull
  public final LinearLayout sezioneDate;

  @NonNull
  public final TextView spiegazione;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Parameters follow the lookup order in bind, so a new view must go in at the same position in
   * both the signature and the call that builds the binding.
   */
  private StoricoRicercaBinding(@NonNull RelativeLayout rootView, @NonNull TextView asterisco,
      @NonNull ImageButton backButton, @NonNull TextView dataa, @NonNull EditText dataaEdit,
      @NonNull TextView datada, @NonNull EditText datadaEdit, @NonNull Button invia,
      @NonNull TextView ordinamento, @NonNull RadioButton radio1, @NonNull RadioButton radio2,
      @NonNull RadioButton radio3, @NonNull RadioGroup radioGroup1,
      @NonNull LinearLayout sezioneDate, @NonNull TextView spiegazione,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.asterisco = asterisco;
    this.backButton = backButton;
    this.dataa = dataa;
    this.dataaEdit = dataaEdit;
    this.datada = datada;
    this.datadaEdit = datadaEdit;
    this.invia = invia;
    this.ordinamento = ordinamento;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.radio3 = radio3;
    this.radioGroup1 = radioGroup1;
    this.sezioneDate = sezioneDate;
    this.spiegazione = spiegazione;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoricoRicercaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoricoRicercaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true, so the root itself goes to bind and
    // the add is done below.
    View root = inflater.inflate(R.layout.storico_ricerca, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoricoRicercaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups follow this order, and the first failure exits with id set to it; a layout missing
    // both radio1 and radioGroup1 is reported as missing radio1. Each found view must match its
    // declared class, or the assignment throws ClassCastException.
    missingId: {
      id = R.id.asterisco;
      TextView asterisco = ViewBindings.findChildViewById(rootView, id);
      if (asterisco == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.dataa;
      TextView dataa = ViewBindings.findChildViewById(rootView, id);
      if (dataa == null) {
        break missingId;
      }

      id = R.id.dataaEdit;
      EditText dataaEdit = ViewBindings.findChildViewById(rootView, id);
      if (dataaEdit == null) {
        break missingId;
      }

      id = R.id.datada;
      TextView datada = ViewBindings.findChildViewById(rootView, id);
      if (datada == null) {
        break missingId;
      }

      id = R.id.datadaEdit;
      EditText datadaEdit = ViewBindings.findChildViewById(rootView, id);
      if (datadaEdit == null) {
        break missingId;
      }

      id = R.id.invia;
      Button invia = ViewBindings.findChildViewById(rootView, id);
      if (invia == null) {
        break missingId;
      }

      id = R.id.ordinamento;
      TextView ordinamento = ViewBindings.findChildViewById(rootView, id);
      if (ordinamento == null) {
        break missingId;
      }

      id = R.id.radio1;
      RadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio2;
      RadioButton radio2 = ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      id = R.id.radio3;
      RadioButton radio3 = ViewBindings.findChildViewById(rootView, id);
      if (radio3 == null) {
        break missingId;
      }

      id = R.id.radioGroup1;
      RadioGroup radioGroup1 = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup1 == null) {
        break missingId;
      }

      id = R.id.sezioneDate;
      LinearLayout sezioneDate = ViewBindings.findChildViewById(rootView, id);
      if (sezioneDate == null) {
        break missingId;
      }

      id = R.id.spiegazione;
      TextView spiegazione = ViewBindings.findChildViewById(rootView, id);
      if (spiegazione == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // All fifteen lookups have succeeded here; the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new StoricoRicercaBinding((RelativeLayout) rootView, asterisco, backButton, dataa,
          dataaEdit, datada, datadaEdit, invia, ordinamento, radio1, radio2, radio3, radioGroup1,
          sezioneDate, spiegazione, topBar);
    }
    // Resolving the id to its resource name makes the exception message name the view rather than
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
