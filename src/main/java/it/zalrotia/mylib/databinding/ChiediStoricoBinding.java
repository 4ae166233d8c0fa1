/*
 * Gives typed access to the five child views of the chiedi_storico layout and to its
 * RelativeLayout root. The inflate overloads build the tree and pass its root to bind, which looks
 * up each child by ID. bind builds the object only if all five are found; otherwise it throws
 * naming the first missing ID.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.zalrotia.mylib.R;

public final class ChiediStoricoBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout only after all five lookups have succeeded;
   * getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ExpandableListView listViewChiediStorico;

  @NonNull
  public final TextView parametri;

  @NonNull
  public final RelativeLayout topBar;

  private ChiediStoricoBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton,
      @NonNull FloatingActionButton fab, @NonNull ExpandableListView listViewChiediStorico,
      @NonNull TextView parametri, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.fab = fab;
    this.listViewChiediStorico = listViewChiediStorico;
    this.parametri = parametri;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChiediStoricoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChiediStoricoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back for bind. When attachToParent
    // is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.chiedi_storico, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChiediStoricoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order backButton, fab, listViewChiediStorico, parametri, topBar; id keeps
    // the last one tried, so a break leaves it naming the view that was missing.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.listViewChiediStorico;
      ExpandableListView listViewChiediStorico = ViewBindings.findChildViewById(rootView, id);
      if (listViewChiediStorico == null) {
        break missingId;
      }

      id = R.id.parametri;
      TextView parametri = ViewBindings.findChildViewById(rootView, id);
      if (parametri == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all five references are non-null.
      return new ChiediStoricoBinding((RelativeLayout) rootView, backButton, fab,
          listViewChiediStorico, parametri, topBar);
    }
    // Example: if parametri is missing, id holds R.id.parametri here, and topBar is never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
