/*
 * Binds the prenota_posti_alert layout: a RelativeLayout root, two LinearLayout containers, four
 * text views and a Spinner. bind looks up all seven children by id in declaration order and
 * returns the holder only when each is found. The first missing id ends the search and is reported
 * in a NullPointerException. inflate never attaches while inflating and adds the root to parent
 * afterwards only on request.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class PrenotaPostiAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The two containers are required like the other views; a layout without them fails bind even if
   * every text view and the spinner exist.
   */
  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final LinearLayout LinearLayout02;

  @NonNull
  public final TextView dndPostiDispo;

  @NonNull
  public final TextView dndPostiMax;

  @NonNull
  public final TextView dndPostiPreno;

  @NonNull
  public final Spinner dndSelezPosti;

  @NonNull
  public final TextView dndTilolo;

  private PrenotaPostiAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LinearLayout01, @NonNull LinearLayout LinearLayout02,
      @NonNull TextView dndPostiDispo, @NonNull TextView dndPostiMax, @NonNull TextView dndPostiPreno,
      @NonNull Spinner dndSelezPosti, @NonNull TextView dndTilolo) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.LinearLayout02 = LinearLayout02;
    this.dndPostiDispo = dndPostiDispo;
    this.dndPostiMax = dndPostiMax;
    this.dndPostiPreno = dndPostiPreno;
    this.dndSelezPosti = dndSelezPosti;
    this.dndTilolo = dndTilolo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrenotaPostiAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrenotaPostiAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root parent-appropriate layout params while still
    // returning the root itself rather than parent.
    View root = inflater.inflate(R.layout.prenota_posti_alert, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrenotaPostiAlertBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // With seven lookups in order, a layout missing dnd_postiMax and dnd_tilolo passes three
    // checks, breaks at the fourth and reports dnd_postiMax; dnd_tilolo is never checked.
    missingId: {
      id = R.id.LinearLayout01;
      LinearLayout LinearLayout01 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout01 == null) {
        break missingId;
      }

      id = R.id.LinearLayout02;
      LinearLayout LinearLayout02 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout02 == null) {
        break missingId;
      }

      id = R.id.dnd_postiDispo;
      TextView dndPostiDispo = ViewBindings.findChildViewById(rootView, id);
      if (dndPostiDispo == null) {
        break missingId;
      }

      id = R.id.dnd_postiMax;
      TextView dndPostiMax = ViewBindings.findChildViewById(rootView, id);
      if (dndPostiMax == null) {
        break missingId;
      }

      id = R.id.dnd_postiPreno;
      TextView dndPostiPreno = ViewBindings.findChildViewById(rootView, id);
      if (dndPostiPreno == null) {
        break missingId;
      }

      id = R.id.dnd_selezPosti;
      Spinner dndSelezPosti = ViewBindings.findChildViewById(rootView, id);
      if (dndSelezPosti == null) {
        break missingId;
      }

      id = R.id.dnd_tilolo;
      TextView dndTilolo = ViewBindings.findChildViewById(rootView, id);
      if (dndTilolo == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after every
      // child was found.
      return new PrenotaPostiAlertBinding((RelativeLayout) rootView, LinearLayout01, LinearLayout02,
          dndPostiDispo, dndPostiMax, dndPostiPreno, dndSelezPosti, dndTilolo);
    }
    // The name lookup runs only on the failure path, so a successful bind does no resource-name
    // work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
