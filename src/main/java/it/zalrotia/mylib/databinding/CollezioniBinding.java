/*
 * Binds the collezioni layout to typed fields. inflate builds the view tree, bind locates seven
 * required children under its RelativeLayout root, and the private constructor stores them. A
 * failed lookup ends in a NullPointerException that names the missing ID, so a returned instance
 * always has every field set. getRoot hands back the same root for use as an activity or container
 * content view.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class CollezioniBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RelativeLayout descrizione;

  @NonNull
  public final Button glossario;

  @NonNull
  public final Button info;

  /**
   * Exposed as found; this class sets no adapter or listener on the list.
   */
  @NonNull
  public final ListView lplistView;

  @NonNull
  public final ImageButton ricerca;

  @NonNull
  public final RelativeLayout topBar;

  private CollezioniBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton,
      @NonNull RelativeLayout descrizione, @NonNull Button glossario, @NonNull Button info,
      @NonNull ListView lplistView, @NonNull ImageButton ricerca, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.descrizione = descrizione;
    this.glossario = glossario;
    this.info = info;
    this.lplistView = lplistView;
    this.ricerca = ricerca;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollezioniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is called on it directly after
   * inflation.
   */
  @NonNull
  public static CollezioniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps inflate returning the layout root rather than the parent, whatever
    // attachToParent says.
    View root = inflater.inflate(R.layout.collezioni, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollezioniBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Lookups run in the order written. If both glossario and topBar are missing, the block breaks
    // while id still holds glossario, so only glossario is reported.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.descrizione;
      RelativeLayout descrizione = ViewBindings.findChildViewById(rootView, id);
      if (descrizione == null) {
        break missingId;
      }

      id = R.id.glossario;
      Button glossario = ViewBindings.findChildViewById(rootView, id);
      if (glossario == null) {
        break missingId;
      }

      id = R.id.info;
      Button info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.lplistView;
      ListView lplistView = ViewBindings.findChildViewById(rootView, id);
      if (lplistView == null) {
        break missingId;
      }

      id = R.id.ricerca;
      ImageButton ricerca = ViewBindings.findChildViewById(rootView, id);
      if (ricerca == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is given a root that is not a
      // RelativeLayout.
      return new CollezioniBinding((RelativeLayout) rootView, backButton, descrizione, glossario,
          info, lplistView, ricerca, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
