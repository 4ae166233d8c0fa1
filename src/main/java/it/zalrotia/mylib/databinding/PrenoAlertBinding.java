/*
 * Binds the preno_alert layout, a RelativeLayout with four text views and a Spinner, to typed
 * final fields. Both inflate overloads end in bind. bind resolves the five children by id in field
 * order and builds the holder. If a child is missing, it throws a NullPointerException naming the
 * first id it could not find.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

/**
 * Holds only view references; no listeners, adapters or text are set here, so all content is left
 * to the code using the binding.
 */
public final class PrenoAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView prenoAlertDate;

  @NonNull
  public final TextView prenoAlertPostiLabel;

  @NonNull
  public final TextView prenoAlertText;

  @NonNull
  public final TextView prenoAlertTitle;

  @NonNull
  public final Spinner spinnerPosti;

  private PrenoAlertBinding(@NonNull RelativeLayout rootView, @NonNull TextView prenoAlertDate,
      @NonNull TextView prenoAlertPostiLabel, @NonNull TextView prenoAlertText,
      @NonNull TextView prenoAlertTitle, @NonNull Spinner spinnerPosti) {
    this.rootView = rootView;
    this.prenoAlertDate = prenoAlertDate;
    this.prenoAlertPostiLabel = prenoAlertPostiLabel;
    this.prenoAlertText = prenoAlertText;
    this.prenoAlertTitle = prenoAlertTitle;
    this.spinnerPosti = spinnerPosti;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrenoAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: with no parent, the layout params declared on the XML root are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrenoAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preno_alert, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrenoAlertBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // If only spinnerPosti is absent, the four text view lookups succeed and the break happens
    // with id equal to R.id.spinnerPosti, which the message then names.
    missingId: {
      id = R.id.preno_alert_date;
      TextView prenoAlertDate = ViewBindings.findChildViewById(rootView, id);
      if (prenoAlertDate == null) {
        break missingId;
      }

      id = R.id.preno_alert_postiLabel;
      TextView prenoAlertPostiLabel = ViewBindings.findChildViewById(rootView, id);
      if (prenoAlertPostiLabel == null) {
        break missingId;
      }

      id = R.id.preno_alert_text;
      TextView prenoAlertText = ViewBindings.findChildViewById(rootView, id);
      if (prenoAlertText == null) {
        break missingId;
      }

      id = R.id.preno_alert_title;
      TextView prenoAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (prenoAlertTitle == null) {
        break missingId;
      }

      id = R.id.spinnerPosti;
      Spinner spinnerPosti = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPosti == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException here even when
      // all five children were found.
      return new PrenoAlertBinding((RelativeLayout) rootView, prenoAlertDate, prenoAlertPostiLabel,
          prenoAlertText, prenoAlertTitle, spinnerPosti);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
