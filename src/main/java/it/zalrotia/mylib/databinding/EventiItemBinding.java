/*
 * Binds one eventi_item row, a LinearLayout holding two image buttons, three text views and an
 * icon, to typed fields. inflate builds the row from R.layout.eventi_item and hands its root to
 * bind; bind can also be called directly on an existing row view, for example one reused by a
 * list. bind resolves six children by id in a fixed order and throws on the first absent one, so
 * an instance only exists with every field set.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class EventiItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton evAddcal;

  @NonNull
  public final TextView evDate;

  @NonNull
  public final ImageButton evEdit;

  @NonNull
  public final ImageView evIcona;

  @NonNull
  public final TextView evPosti;

  /**
   * Holds the same view object as rootView, because bind assigns the root itself here, so changes
   * made through either field affect one view.
   */
  @NonNull
  public final LinearLayout evRadiceEvento;

  @NonNull
  public final TextView evTitle;

  private EventiItemBinding(@NonNull LinearLayout rootView, @NonNull ImageButton evAddcal,
      @NonNull TextView evDate, @NonNull ImageButton evEdit, @NonNull ImageView evIcona,
      @NonNull TextView evPosti, @NonNull LinearLayout evRadiceEvento, @NonNull TextView evTitle) {
    this.rootView = rootView;
    this.evAddcal = evAddcal;
    this.evDate = evDate;
    this.evEdit = evEdit;
    this.evIcona = evIcona;
    this.evPosti = evPosti;
    this.evRadiceEvento = evRadiceEvento;
    this.evTitle = evTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the row is added to it below when requested, so the
    // returned binding always wraps the row rather than the parent.
    View root = inflater.inflate(R.layout.eventi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventiItemBinding bind(@NonNull View rootView) {
    // id must be updated before each lookup; otherwise the exception thrown after the block would
    // name the wrong view.
    int id;
    missingId: {
      id = R.id.ev_addcal;
      ImageButton evAddcal = ViewBindings.findChildViewById(rootView, id);
      if (evAddcal == null) {
        break missingId;
      }

      id = R.id.ev_date;
      TextView evDate = ViewBindings.findChildViewById(rootView, id);
      if (evDate == null) {
        break missingId;
      }

      id = R.id.ev_edit;
      ImageButton evEdit = ViewBindings.findChildViewById(rootView, id);
      if (evEdit == null) {
        break missingId;
      }

      id = R.id.ev_icona;
      ImageView evIcona = ViewBindings.findChildViewById(rootView, id);
      if (evIcona == null) {
        break missingId;
      }

      id = R.id.ev_posti;
      TextView evPosti = ViewBindings.findChildViewById(rootView, id);
      if (evPosti == null) {
        break missingId;
      }

      // evRadiceEvento is taken as the root itself instead of being searched for, and id keeps its
      // ev_posti value; a root of another type fails with ClassCastException here, not with the
      // missing-view exception.
      LinearLayout evRadiceEvento = (LinearLayout) rootView;

      id = R.id.ev_title;
      TextView evTitle = ViewBindings.findChildViewById(rootView, id);
      if (evTitle == null) {
        break missingId;
      }

      return new EventiItemBinding((LinearLayout) rootView, evAddcal, evDate, evEdit, evIcona,
          evPosti, evRadiceEvento, evTitle);
    }
    // If ev_date is absent, for instance, id still holds R.id.ev_date when the block is left, so
    // the message ends in id/ev_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
