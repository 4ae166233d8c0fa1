/*
 * Keeps direct references to the views of the document_loan_points layout: an extended floating
 * action button, several text views, a back button, a header layout, a ListView and a top
 * RelativeLayout. The inflate overloads inflate the layout and hand it to bind; bind can also be
 * called directly on an existing view tree. bind looks up the eleven ids in a fixed order and
 * creates the binding only when every one is found. The root must be a RelativeLayout, and a
 * missing id makes bind throw an exception that names the first id absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import it.zalrotia.mylib.R;

/**
 * Loan points
 */
public final class DocumentLoanPointsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton alternative;

  @NonNull
  public final TextView altreInfo;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView biblioName;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView inventario;

  @NonNull
  public final ListView lplistView;

  @NonNull
  public final TextView nomeDocumento;

  @NonNull
  public final TextView scegliRitiro;

  @NonNull
  public final TextView titoloPagina;

  @NonNull
  public final RelativeLayout topLoanPoints;

  /**
   * The constructor is private, so every instance passes through bind, which guarantees that all
   * eleven child views are non-null when they are stored.
   */
  private DocumentLoanPointsBinding(@NonNull RelativeLayout rootView,
      @NonNull ExtendedFloatingActionButton alternative, @NonNull TextView altreInfo,
      @NonNull ImageButton backButton, @NonNull TextView biblioName, @NonNull LinearLayout header,
      @NonNull TextView inventario, @NonNull ListView lplistView, @NonNull TextView nomeDocumento,
      @NonNull TextView scegliRitiro, @NonNull TextView titoloPagina,
      @NonNull RelativeLayout topLoanPoints) {
    this.rootView = rootView;
    this.alternative = alternative;
    this.altreInfo = altreInfo;
    this.backButton = backButton;
    this.biblioName = biblioName;
    this.header = header;
    this.inventario = inventario;
    this.lplistView = lplistView;
    this.nomeDocumento = nomeDocumento;
    this.scegliRitiro = scegliRitiro;
    this.titoloPagina = titoloPagina;
    this.topLoanPoints = topLoanPoints;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentLoanPointsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_* attributes are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentLoanPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not the parent, which is what bind
    // searches and casts; attaching afterwards needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.document_loan_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentLoanPointsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Each lookup sets id first and breaks out on null, so control reaches the constructor only if
    // all eleven views exist, and the error path knows which id failed first.
    missingId: {
      id = R.id.alternative;
      // The declared type sets the expected class: a view with this id that is not an
      // ExtendedFloatingActionButton throws ClassCastException here, not the missing-view error.
      ExtendedFloatingActionButton alternative = ViewBindings.findChildViewById(rootView, id);
      if (alternative == null) {
        break missingId;
      }

      id = R.id.altreInfo;
      TextView altreInfo = ViewBindings.findChildViewById(rootView, id);
      if (altreInfo == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.biblioName;
      TextView biblioName = ViewBindings.findChildViewById(rootView, id);
      if (biblioName == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.inventario;
      TextView inventario = ViewBindings.findChildViewById(rootView, id);
      if (inventario == null) {
        break missingId;
      }

      // The list id is spelled lplistView, with a lowercase l after lp, and it must match the
      // layout exactly, since findChildViewById compares numeric ids generated from that name.
      id = R.id.lplistView;
      ListView lplistView = ViewBindings.findChildViewById(rootView, id);
      if (lplistView == null) {
        break missingId;
      }

      id = R.id.nomeDocumento;
      TextView nomeDocumento = ViewBindings.findChildViewById(rootView, id);
      if (nomeDocumento == null) {
        break missingId;
      }

      id = R.id.scegliRitiro;
      TextView scegliRitiro = ViewBindings.findChildViewById(rootView, id);
      if (scegliRitiro == null) {
        break missingId;
      }

      id = R.id.titoloPagina;
      TextView titoloPagina = ViewBindings.findChildViewById(rootView, id);
      if (titoloPagina == null) {
        break missingId;
      }

      id = R.id.topLoanPoints;
      RelativeLayout topLoanPoints = ViewBindings.findChildViewById(rootView, id);
      if (topLoanPoints == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; any other root type throws ClassCastException,
      // but only after every lookup has succeeded.
      return new DocumentLoanPointsBinding((RelativeLayout) rootView, alternative, altreInfo,
          backButton, biblioName, header, inventario, lplistView, nomeDocumento, scegliRitiro,
          titoloPagina, topLoanPoints);
    }
    // The message uses the resource name in the form package:id/entry; a missing header, for
    // example, yields a message ending in ":id/header".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
