/*
 * Binds the consistenza_adapter_layout layout: a ConstraintLayout root with two required
 * TextViews, collocazione and sintesi. inflate builds the tree, and bind finds both children by id
 * before building the binding.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class ConsistenzaAdapterLayoutBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout, so bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView collocazione;

  @NonNull
  public final TextView sintesi;

  private ConsistenzaAdapterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView collocazione, @NonNull TextView sintesi) {
    this.rootView = rootView;
    this.collocazione = collocazione;
    this.sintesi = sintesi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsistenzaAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsistenzaAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; a parent, if given, only
    // lends layout params.
    View root = inflater.inflate(R.layout.consistenza_adapter_layout, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsistenzaAdapterLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // If collocazione is missing, the break leaves id at R.id.collocazione and sintesi is never
    // searched; if only sintesi is missing, id is R.id.sintesi.
    missingId: {
      id = R.id.collocazione;
      TextView collocazione = ViewBindings.findChildViewById(rootView, id);
      if (collocazione == null) {
        break missingId;
      }

      id = R.id.sintesi;
      TextView sintesi = ViewBindings.findChildViewById(rootView, id);
      if (sintesi == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when both children
      // were found.
      return new ConsistenzaAdapterLayoutBinding((ConstraintLayout) rootView, collocazione, sintesi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
