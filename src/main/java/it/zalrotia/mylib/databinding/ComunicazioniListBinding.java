/*
 * Binds the comunicazioni_list layout. inflate builds the tree, and bind collects six required
 * descendants by id, including a ListView and an EditText, then builds the binding around the root
 * cast to RelativeLayout. bind also works on a tree inflated elsewhere, as long as its root type
 * and ids match this layout.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class ComunicazioniListBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind needs it to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView emptyTextLabel;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView message;

  @NonNull
  public final EditText search;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Reached only from bind, after every lookup has returned non-null.
   */
  private ComunicazioniListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton backButton, @NonNull TextView emptyTextLabel,
      @NonNull ListView listView, @NonNull TextView message, @NonNull EditText search,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emptyTextLabel = emptyTextLabel;
    this.listView = listView;
    this.message = message;
    this.search = search;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComunicazioniListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComunicazioniListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only provides layout params here; attaching is done below, so the
    // returned root stays the layout's own root.
    View root = inflater.inflate(R.layout.comunicazioni_list, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComunicazioniListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Example: with backButton present but no emptyTextLabel, the break leaves id at
    // R.id.emptyTextLabel, and listView, message, search and topBar are not looked up.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.emptyTextLabel;
      TextView emptyTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (emptyTextLabel == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, after all six
      // lookups have succeeded.
      return new ComunicazioniListBinding((RelativeLayout) rootView, backButton, emptyTextLabel,
          listView, message, search, topBar);
    }
    // Only reached through a break; getResourceName gives the full resource name of id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
