/*
 * Wraps the percorsi_adapter_padri_layout, a ConstraintLayout holding a title, a description and a
 * photo. inflate creates the view and passes it to bind. bind uses the root as padreContainer and
 * looks up the three children. It constructs the binding only when all are found, and otherwise
 * throws with the missing id's name.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import it.zalrotia.mylib.R;

public final class PercorsiAdapterPadriLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same ConstraintLayout as rootView, since bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout padreContainer;

  @NonNull
  public final MaterialTextView padreDescr;

  @NonNull
  public final ImageView padreFoto;

  @NonNull
  public final MaterialTextView padreTitle;

  /**
   * padreContainer and rootView receive the same view from bind.
   */
  private PercorsiAdapterPadriLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout padreContainer, @NonNull MaterialTextView padreDescr,
      @NonNull ImageView padreFoto, @NonNull MaterialTextView padreTitle) {
    this.rootView = rootView;
    this.padreContainer = padreContainer;
    this.padreDescr = padreDescr;
    this.padreFoto = padreFoto;
    this.padreTitle = padreTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PercorsiAdapterPadriLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PercorsiAdapterPadriLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent for layout params but is not asked to attach. It therefore
    // returns this layout's root, which bind needs.
    View root = inflater.inflate(R.layout.percorsi_adapter_padri_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PercorsiAdapterPadriLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The cast comes first. A root of another type throws ClassCastException before any child
      // lookup runs, and the missing-view message is never built.
      ConstraintLayout padreContainer = (ConstraintLayout) rootView;

      // The lookups run as padreDescr, padreFoto, padreTitle. The first one absent is the one
      // named in the error.
      id = R.id.padreDescr;
      MaterialTextView padreDescr = ViewBindings.findChildViewById(rootView, id);
      if (padreDescr == null) {
        break missingId;
      }

      id = R.id.padreFoto;
      ImageView padreFoto = ViewBindings.findChildViewById(rootView, id);
      if (padreFoto == null) {
        break missingId;
      }

      id = R.id.padreTitle;
      MaterialTextView padreTitle = ViewBindings.findChildViewById(rootView, id);
      if (padreTitle == null) {
        break missingId;
      }

      // This cast repeats the one made for padreContainer, so it cannot fail once execution
      // reaches here.
      return new PercorsiAdapterPadriLayoutBinding((ConstraintLayout) rootView, padreContainer,
          padreDescr, padreFoto, padreTitle);
    }
    // id holds the last assigned id, which is the lookup that returned null and caused the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
