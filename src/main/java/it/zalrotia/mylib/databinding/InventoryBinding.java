/*
 * Binds R.layout.inventory, whose root must be a RelativeLayout, to thirteen typed child views
 * found by id. Either inflate overload builds the tree and passes its root to bind. bind looks the
 * views up one by one in the fixed order of the fields, and the first absent id ends it with a
 * NullPointerException naming that resource. Only when every lookup succeeds does it pass the root
 * and all thirteen views to the private constructor, which stores them in final fields.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class InventoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView armadioTxt;

  @NonNull
  public final ConstraintLayout btnAr;

  @NonNull
  public final Button buttonAzione;

  @NonNull
  public final TextView dsAzione;

  @NonNull
  public final TextView dsInv;

  @NonNull
  public final RelativeLayout dsInvContainer;

  @NonNull
  public final TextView dsSezTrans;

  @NonNull
  public final ImageView iconBtnAr;

  @NonNull
  public final ConstraintLayout locationDataContainer;

  @NonNull
  public final TextView notaSezione;

  @NonNull
  public final RelativeLayout sezioneTransitoriaContainer;

  @NonNull
  public final TextView stanzaTxt;

  @NonNull
  public final TextView txtBtnAr;

  /**
   * Parameters are in the same order as the lookups in bind; seven of them are TextView and two
   * are ConstraintLayout, so swapping two of the same type would still compile and bind each field
   * to the wrong view.
   */
  private InventoryBinding(@NonNull RelativeLayout rootView, @NonNull TextView armadioTxt,
      @NonNull ConstraintLayout btnAr, @NonNull Button buttonAzione, @NonNull TextView dsAzione,
      @NonNull TextView dsInv, @NonNull RelativeLayout dsInvContainer, @NonNull TextView dsSezTrans,
      @NonNull ImageView iconBtnAr, @NonNull ConstraintLayout locationDataContainer,
      @NonNull TextView notaSezione, @NonNull RelativeLayout sezioneTransitoriaContainer,
      @NonNull TextView stanzaTxt, @NonNull TextView txtBtnAr) {
    this.rootView = rootView;
    this.armadioTxt = armadioTxt;
    this.btnAr = btnAr;
    this.buttonAzione = buttonAzione;
    this.dsAzione = dsAzione;
    this.dsInv = dsInv;
    this.dsInvContainer = dsInvContainer;
    this.dsSezTrans = dsSezTrans;
    this.iconBtnAr = iconBtnAr;
    this.locationDataContainer = locationDataContainer;
    this.notaSezione = notaSezione;
    this.sezioneTransitoriaContainer = sezioneTransitoriaContainer;
    this.stanzaTxt = stanzaTxt;
    this.txtBtnAr = txtBtnAr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout_ attributes on the XML root are not turned into layout
   * params; the three-argument form with a parent keeps them.
   */
  @NonNull
  public static InventoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so inflate returns the inventory
    // root itself and addView does the attaching; a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.inventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InventoryBinding bind(@NonNull View rootView) {
    int id;
    // Each check breaks out of this block with id holding the view just searched, so the code
    // after the block names that view; a layout missing both armadio_txt and stanza_txt reports
    // only armadio_txt, since it is searched first.
    missingId: {
      id = R.id.armadio_txt;
      // The generic lookup returns whatever view has this id; one of another class fails with
      // ClassCastException here instead of reaching the missing-view message.
      TextView armadioTxt = ViewBindings.findChildViewById(rootView, id);
      if (armadioTxt == null) {
        break missingId;
      }

      id = R.id.btn_ar;
      ConstraintLayout btnAr = ViewBindings.findChildViewById(rootView, id);
      if (btnAr == null) {
        break missingId;
      }

      id = R.id.buttonAzione;
      Button buttonAzione = ViewBindings.findChildViewById(rootView, id);
      if (buttonAzione == null) {
        break missingId;
      }

      id = R.id.dsAzione;
      TextView dsAzione = ViewBindings.findChildViewById(rootView, id);
      if (dsAzione == null) {
        break missingId;
      }

      id = R.id.dsInv;
      TextView dsInv = ViewBindings.findChildViewById(rootView, id);
      if (dsInv == null) {
        break missingId;
      }

      id = R.id.dsInvContainer;
      RelativeLayout dsInvContainer = ViewBindings.findChildViewById(rootView, id);
      if (dsInvContainer == null) {
        break missingId;
      }

      id = R.id.dsSezTrans;
      TextView dsSezTrans = ViewBindings.findChildViewById(rootView, id);
      if (dsSezTrans == null) {
        break missingId;
      }

      id = R.id.icon_btn_ar;
      ImageView iconBtnAr = ViewBindings.findChildViewById(rootView, id);
      if (iconBtnAr == null) {
        break missingId;
      }

      id = R.id.location_data_container;
      ConstraintLayout locationDataContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationDataContainer == null) {
        break missingId;
      }

      id = R.id.notaSezione;
      TextView notaSezione = ViewBindings.findChildViewById(rootView, id);
      if (notaSezione == null) {
        break missingId;
      }

      id = R.id.sezioneTransitoriaContainer;
      RelativeLayout sezioneTransitoriaContainer = ViewBindings.findChildViewById(rootView, id);
      if (sezioneTransitoriaContainer == null) {
        break missingId;
      }

      id = R.id.stanza_txt;
      TextView stanzaTxt = ViewBindings.findChildViewById(rootView, id);
      if (stanzaTxt == null) {
        break missingId;
      }

      id = R.id.txt_btn_ar;
      TextView txtBtnAr = ViewBindings.findChildViewById(rootView, id);
      if (txtBtnAr == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException at this point.
      return new InventoryBinding((RelativeLayout) rootView, armadioTxt, btnAr, buttonAzione,
          dsAzione, dsInv, dsInvContainer, dsSezTrans, iconBtnAr, locationDataContainer, notaSezione,
          sezioneTransitoriaContainer, stanzaTxt, txtBtnAr);
    }
    // Produces a name such as "it.zalrotia.mylib:id/location_data_container" from the id left by the
    // failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
