/*
 * Gives typed access to the views of the prenotazioni layout, whose root is a LinearLayout. Both
 * inflate overloads end in bind, which searches below the root for six required ids in a fixed
 * order. If all six are found, it wraps them with the cast root in an object whose fields never
 * change. The first missing id stops binding with a NullPointerException that names it.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.zalrotia.mylib.R;

public final class PrenotazioniBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast to LinearLayout, so a root of any
   * other type fails in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * A Material Components view, so the layout must be inflated with a Material theme for this
   * lookup to yield a usable instance.
   */
  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ListView listViewPreno;

  @NonNull
  public final Button scambiaStoricoAttuale;

  @NonNull
  public final TextView testoPrenotazioni;

  @NonNull
  public final RelativeLayout topBar;

  private PrenotazioniBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull FloatingActionButton fab, @NonNull ListView listViewPreno,
      @NonNull Button scambiaStoricoAttuale, @NonNull TextView testoPrenotazioni,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.fab = fab;
    this.listViewPreno = listViewPreno;
    this.scambiaStoricoAttuale = scambiaStoricoAttuale;
    this.testoPrenotazioni = testoPrenotazioni;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrenotazioniBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent-based layout params, so the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrenotazioniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. Attachment is left to the addView call
    // that follows.
    View root = inflater.inflate(R.layout.prenotazioni, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrenotazioniBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The id variable always holds the id of the lookup in progress, so breaking out leaves the id
    // of the first view that was missing.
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

      id = R.id.listViewPreno;
      ListView listViewPreno = ViewBindings.findChildViewById(rootView, id);
      if (listViewPreno == null) {
        break missingId;
      }

      id = R.id.scambiaStoricoAttuale;
      Button scambiaStoricoAttuale = ViewBindings.findChildViewById(rootView, id);
      if (scambiaStoricoAttuale == null) {
        break missingId;
      }

      id = R.id.testoPrenotazioni;
      TextView testoPrenotazioni = ViewBindings.findChildViewById(rootView, id);
      if (testoPrenotazioni == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, which keeps every field non-null.
      return new PrenotazioniBinding((LinearLayout) rootView, backButton, fab, listViewPreno,
          scambiaStoricoAttuale, testoPrenotazioni, topBar);
    }
    // Converts the int id into a package:type/entry name, for example one ending in id/fab, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
