/*
 * Binds the views of the percorsi_adapter_tappe_layout layout to typed fields, so callers reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind finds each required child by id, casts the root to ConstraintLayout and builds the
 * holder. A missing child ends the search with a NullPointerException naming its id. The fields
 * are final and set once in the private constructor, so an instance only comes from bind.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.ui.CustomSquareImageView;

/**
 * Holds one inflated row's views; getRoot returns the same ConstraintLayout object that
 * tappaContainer refers to.
 */
public final class PercorsiAdapterTappeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final MaterialDivider materialDivider;

  @NonNull
  public final ConstraintLayout tappaContainer;

  @NonNull
  public final MaterialTextView tappaDescr;

  @NonNull
  public final MaterialTextView tappaDist;

  @NonNull
  public final CustomSquareImageView tappaFoto;

  @NonNull
  public final MaterialTextView tappaTitle;

  @NonNull
  public final CheckBox visitatoCheck;

  private PercorsiAdapterTappeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline2, @NonNull MaterialDivider materialDivider,
      @NonNull ConstraintLayout tappaContainer, @NonNull MaterialTextView tappaDescr,
      @NonNull MaterialTextView tappaDist, @NonNull CustomSquareImageView tappaFoto,
      @NonNull MaterialTextView tappaTitle, @NonNull CheckBox visitatoCheck) {
    this.rootView = rootView;
    this.guideline2 = guideline2;
    this.materialDivider = materialDivider;
    this.tappaContainer = tappaContainer;
    this.tappaDescr = tappaDescr;
    this.tappaDist = tappaDist;
    this.tappaFoto = tappaFoto;
    this.tappaTitle = tappaTitle;
    this.visitatoCheck = visitatoCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PercorsiAdapterTappeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a container and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PercorsiAdapterTappeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for it; attaching stays false
    // here and happens in the branch below, so the view is added at most once.
    View root = inflater.inflate(R.layout.percorsi_adapter_tappe_layout, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PercorsiAdapterTappeLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Lookups run in field order, so when several views are missing the earliest one (guideline2
    // before materialDivider, and so on) is the one reported.
    missingId: {
      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.materialDivider;
      MaterialDivider materialDivider = ViewBindings.findChildViewById(rootView, id);
      if (materialDivider == null) {
        break missingId;
      }

      // tappaContainer is the root itself, taken by cast rather than searched, so it has no null
      // check; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout tappaContainer = (ConstraintLayout) rootView;

      id = R.id.tappaDescr;
      MaterialTextView tappaDescr = ViewBindings.findChildViewById(rootView, id);
      if (tappaDescr == null) {
        break missingId;
      }

      id = R.id.tappaDist;
      MaterialTextView tappaDist = ViewBindings.findChildViewById(rootView, id);
      if (tappaDist == null) {
        break missingId;
      }

      id = R.id.tappaFoto;
      CustomSquareImageView tappaFoto = ViewBindings.findChildViewById(rootView, id);
      if (tappaFoto == null) {
        break missingId;
      }

      id = R.id.tappaTitle;
      MaterialTextView tappaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tappaTitle == null) {
        break missingId;
      }

      id = R.id.visitatoCheck;
      CheckBox visitatoCheck = ViewBindings.findChildViewById(rootView, id);
      if (visitatoCheck == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the root object is passed twice, as rootView
      // and as tappaContainer.
      return new PercorsiAdapterTappeLayoutBinding((ConstraintLayout) rootView, guideline2,
          materialDivider, tappaContainer, tappaDescr, tappaDist, tappaFoto, tappaTitle,
          visitatoCheck);
    }
    // getResourceName turns the id held at the break into a package:type/entry name; with
    // tappaDist absent, the message ends in id/tappaDist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
