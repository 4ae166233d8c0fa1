/*
 * Binds R.layout.inventory_details, a LinearLayout root holding seven required views of five
 * types, including a RecyclerView and a ListView. inflate builds the tree and hands its root to
 * bind. bind searches for each view by id in field order and, once all are found, casts the root
 * and calls the private constructor; the first missing id aborts with a NullPointerException
 * naming it.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class InventoryDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RecyclerView consistenzeRecycler;

  @NonNull
  public final ImageButton goToLocs;

  @NonNull
  public final ListView listInventory;

  @NonNull
  public final TextView noResponse;

  @NonNull
  public final TextView nomeBiblio;

  @NonNull
  public final RelativeLayout topBar;

  private InventoryDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull RecyclerView consistenzeRecycler,
      @NonNull ImageButton goToLocs, @NonNull ListView listInventory,
      @NonNull TextView noResponse, @NonNull TextView nomeBiblio,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.consistenzeRecycler = consistenzeRecycler;
    this.goToLocs = goToLocs;
    this.listInventory = listInventory;
    this.noResponse = noResponse;
    this.nomeBiblio = nomeBiblio;
    this.topBar = topBar;
  }

  /**
   * Returns the LinearLayout root with its narrower type, which the ViewBinding interface permits
   * as a covariant return.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InventoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InventoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, its type decides the layout params made from the root's layout_
    // attributes, while attachToRoot false keeps the returned view as this layout's root for bind.
    View root = inflater.inflate(R.layout.inventory_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InventoryDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so the labeled break leaves it at the missing view; if
    // backButton and topBar are both absent, only backButton is reported because it is searched
    // first.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.consistenzeRecycler;
      // A view with this id that is not a RecyclerView raises ClassCastException here rather than
      // the missing-view message.
      RecyclerView consistenzeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (consistenzeRecycler == null) {
        break missingId;
      }

      id = R.id.goToLocs;
      ImageButton goToLocs = ViewBindings.findChildViewById(rootView, id);
      if (goToLocs == null) {
        break missingId;
      }

      id = R.id.listInventory;
      ListView listInventory = ViewBindings.findChildViewById(rootView, id);
      if (listInventory == null) {
        break missingId;
      }

      id = R.id.noResponse;
      TextView noResponse = ViewBindings.findChildViewById(rootView, id);
      if (noResponse == null) {
        break missingId;
      }

      id = R.id.nome_biblio;
      TextView nomeBiblio = ViewBindings.findChildViewById(rootView, id);
      if (nomeBiblio == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all seven lookups succeed, so a root of
      // another class is caught here and not earlier.
      return new InventoryDetailsBinding((LinearLayout) rootView, backButton, consistenzeRecycler,
          goToLocs, listInventory, noResponse, nomeBiblio, topBar);
    }
    // For example, a missing topBar gives "it.zalrotia.mylib:id/topBar" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
