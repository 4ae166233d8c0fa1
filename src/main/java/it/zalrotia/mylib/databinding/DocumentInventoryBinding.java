/*
 * Keeps direct references to the views of the document_inventory layout: a back button, an
 * inventory RecyclerView, a second image button, a RelativeLayout container, a Button and two text
 * views. Both inflate overloads inflate the layout and then delegate to bind, which can also bind
 * a view tree that already exists. bind resolves the seven ids in a fixed order and passes them to
 * the private constructor. The root must be a LinearLayout, and bind throws on the first id it
 * cannot find.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class DocumentInventoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RecyclerView ddInventoryList;

  @NonNull
  public final ImageButton ddLocsMapLabel;

  @NonNull
  public final RelativeLayout puntiPrestito;

  @NonNull
  public final Button richiestaPuntoPrestito;

  @NonNull
  public final TextView suggInsert;

  @NonNull
  public final TextView testoPuntoPrestito;

  private DocumentInventoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull RecyclerView ddInventoryList,
      @NonNull ImageButton ddLocsMapLabel, @NonNull RelativeLayout puntiPrestito,
      @NonNull Button richiestaPuntoPrestito, @NonNull TextView suggInsert,
      @NonNull TextView testoPuntoPrestito) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.ddInventoryList = ddInventoryList;
    this.ddLocsMapLabel = ddLocsMapLabel;
    this.puntiPrestito = puntiPrestito;
    this.richiestaPuntoPrestito = richiestaPuntoPrestito;
    this.suggInsert = suggInsert;
    this.testoPuntoPrestito = testoPuntoPrestito;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_* attributes unresolved, and the new view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false returns the inflated root rather than the parent, which bind
    // needs; the separate addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.document_inventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentInventoryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Each step sets id before its lookup and breaks out on null, so the error message always
    // names the view that failed, and any views after it go unchecked.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ddInventoryList;
      RecyclerView ddInventoryList = ViewBindings.findChildViewById(rootView, id);
      if (ddInventoryList == null) {
        break missingId;
      }

      id = R.id.ddLocsMapLabel;
      ImageButton ddLocsMapLabel = ViewBindings.findChildViewById(rootView, id);
      if (ddLocsMapLabel == null) {
        break missingId;
      }

      id = R.id.puntiPrestito;
      RelativeLayout puntiPrestito = ViewBindings.findChildViewById(rootView, id);
      if (puntiPrestito == null) {
        break missingId;
      }

      id = R.id.richiestaPuntoPrestito;
      // The declared type fixes the expected class of the found view, so a view with this id that
      // is not a Button throws ClassCastException instead of the missing-view error.
      Button richiestaPuntoPrestito = ViewBindings.findChildViewById(rootView, id);
      if (richiestaPuntoPrestito == null) {
        break missingId;
      }

      id = R.id.suggInsert;
      TextView suggInsert = ViewBindings.findChildViewById(rootView, id);
      if (suggInsert == null) {
        break missingId;
      }

      id = R.id.testoPuntoPrestito;
      TextView testoPuntoPrestito = ViewBindings.findChildViewById(rootView, id);
      if (testoPuntoPrestito == null) {
        break missingId;
      }

      // The constructor is reached only when all seven lookups are non-null; the root cast then
      // requires a LinearLayout root, or ClassCastException is thrown.
      return new DocumentInventoryBinding((LinearLayout) rootView, backButton, ddInventoryList,
          ddLocsMapLabel, puntiPrestito, richiestaPuntoPrestito, suggInsert, testoPuntoPrestito);
    }
    // getResourceName gives package:id/entry, so a missing suggInsert produces a message ending in
    // ":id/suggInsert".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
