/*
 * Gives typed access to the views of the prenotazioni_aggiungi layout, whose root is a
 * RelativeLayout. Both inflate overloads end in bind, which finds every required child id below
 * the root in a fixed order and passes the results to a private constructor. No field is looked up
 * as the root itself, so each one must exist as a descendant with the listed id. The first id that
 * is not found stops binding with a NullPointerException that names the resource. Otherwise the
 * returned object holds final references to views the caller goes on to configure.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class PrenotazioniAggiungiBinding implements ViewBinding {
  /**
   * The outer RelativeLayout, returned by getRoot. bind obtains it by casting the view it was
   * given, not by looking up an id.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field keeps the exact name of its layout id, capital letters included, because each field
   * is named after the id bind looks up.
   */
  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView cercaDispSucc;

  @NonNull
  public final RelativeLayout cercaDispoSuccContainer;

  /**
   * Bound as found. Nothing in this class sets an adapter or layout manager on it, so the list
   * shows nothing until a caller supplies them.
   */
  @NonNull
  public final RecyclerView dateHorList;

  @NonNull
  public final NestedScrollView dateHorListContainer;

  @NonNull
  public final TextView dettagliRisorsa;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView dividerText;

  @NonNull
  public final RadioButton radioAttrezzature;

  /**
   * The group and its two RadioButton fields are bound separately. Checked-state changes go
   * through the group, while each button can still be styled directly.
   */
  @NonNull
  public final RadioGroup radioGroupSaleAttrezzature;

  @NonNull
  public final RadioButton radioSale;

  @NonNull
  public final Spinner spinnerProprietario;

  @NonNull
  public final Spinner spinnerRisorsa;

  @NonNull
  public final TextView textProprietario;

  @NonNull
  public final TextView textRisorsa;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Private, so instances exist only through bind, after all seventeen child lookups have
   * succeeded.
   */
  private PrenotazioniAggiungiBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LinearLayout01, @NonNull ImageButton backButton,
      @NonNull TextView cercaDispSucc, @NonNull RelativeLayout cercaDispoSuccContainer,
      @NonNull RecyclerView dateHorList, @NonNull NestedScrollView dateHorListContainer,
      @NonNull TextView dettagliRisorsa, @NonNull View dividerLine, @NonNull TextView dividerText,
      @NonNull RadioButton radioAttrezzature, @NonNull RadioGroup radioGroupSaleAttrezzature,
      @NonNull RadioButton radioSale, @NonNull Spinner spinnerProprietario,
      @NonNull Spinner spinnerRisorsa, @NonNull TextView textProprietario,
      @NonNull TextView textRisorsa, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.backButton = backButton;
    this.cercaDispSucc = cercaDispSucc;
    this.cercaDispoSuccContainer = cercaDispoSuccContainer;
    this.dateHorList = dateHorList;
    this.dateHorListContainer = dateHorListContainer;
    this.dettagliRisorsa = dettagliRisorsa;
    this.dividerLine = dividerLine;
    this.dividerText = dividerText;
    this.radioAttrezzature = radioAttrezzature;
    this.radioGroupSaleAttrezzature = radioGroupSaleAttrezzature;
    this.radioSale = radioSale;
    this.spinnerProprietario = spinnerProprietario;
    this.spinnerRisorsa = spinnerRisorsa;
    this.textProprietario = textProprietario;
    this.textRisorsa = textRisorsa;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrenotazioniAggiungiBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given parent-based layout params, so the
    // caller has to place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrenotazioniAggiungiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when present, only shapes the root's layout
    // params, and attachment happens in the step below.
    View root = inflater.inflate(R.layout.prenotazioni_aggiungi, parent, false);
    if (attachToParent) {
      // Attachment is done by hand so that bind always receives the inflated root itself, never
      // the parent.
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required id. A successful return means every
    // field is non-null.
    return bind(root);
  }

  @NonNull
  public static PrenotazioniAggiungiBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each step stores its id in id before searching, so whichever lookup fails leaves exactly its
    // own id for the error message after the block.
    missingId: {
      // Checked first, so if several ids are missing, LinearLayout01 is the one reported.
      id = R.id.LinearLayout01;
      LinearLayout LinearLayout01 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout01 == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cercaDispSucc;
      TextView cercaDispSucc = ViewBindings.findChildViewById(rootView, id);
      if (cercaDispSucc == null) {
        break missingId;
      }

      id = R.id.cercaDispoSuccContainer;
      RelativeLayout cercaDispoSuccContainer = ViewBindings.findChildViewById(rootView, id);
      if (cercaDispoSuccContainer == null) {
        break missingId;
      }

      id = R.id.dateHorList;
      RecyclerView dateHorList = ViewBindings.findChildViewById(rootView, id);
      if (dateHorList == null) {
        break missingId;
      }

      id = R.id.dateHorListContainer;
      NestedScrollView dateHorListContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateHorListContainer == null) {
        break missingId;
      }

      id = R.id.dettagliRisorsa;
      TextView dettagliRisorsa = ViewBindings.findChildViewById(rootView, id);
      if (dettagliRisorsa == null) {
        break missingId;
      }

      // findChildViewById infers the return type from the variable, so a view of the wrong class
      // under this id would fail at the assignment rather than returning null.
      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.dividerText;
      TextView dividerText = ViewBindings.findChildViewById(rootView, id);
      if (dividerText == null) {
        break missingId;
      }

      id = R.id.radioAttrezzature;
      RadioButton radioAttrezzature = ViewBindings.findChildViewById(rootView, id);
      if (radioAttrezzature == null) {
        break missingId;
      }

      id = R.id.radioGroupSaleAttrezzature;
      RadioGroup radioGroupSaleAttrezzature = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSaleAttrezzature == null) {
        break missingId;
      }

      id = R.id.radioSale;
      RadioButton radioSale = ViewBindings.findChildViewById(rootView, id);
      if (radioSale == null) {
        break missingId;
      }

      id = R.id.spinnerProprietario;
      Spinner spinnerProprietario = ViewBindings.findChildViewById(rootView, id);
      if (spinnerProprietario == null) {
        break missingId;
      }

      id = R.id.spinnerRisorsa;
      Spinner spinnerRisorsa = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRisorsa == null) {
        break missingId;
      }

      id = R.id.textProprietario;
      TextView textProprietario = ViewBindings.findChildViewById(rootView, id);
      if (textProprietario == null) {
        break missingId;
      }

      id = R.id.textRisorsa;
      TextView textRisorsa = ViewBindings.findChildViewById(rootView, id);
      if (textRisorsa == null) {
        break missingId;
      }

      // Last lookup. A missing topBar is reported only when every earlier id was found.
      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // RelativeLayout, even when all child ids are present.
      return new PrenotazioniAggiungiBinding((RelativeLayout) rootView, LinearLayout01, backButton,
          cercaDispSucc, cercaDispoSuccContainer, dateHorList, dateHorListContainer,
          dettagliRisorsa, dividerLine, dividerText, radioAttrezzature, radioGroupSaleAttrezzature,
          radioSale, spinnerProprietario, spinnerRisorsa, textProprietario, textRisorsa, topBar);
    }
    // getResourceName yields a package:type/entry string, for example one ending in id/topBar,
    // which is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
