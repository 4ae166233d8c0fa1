/*
 * Binds the storico_mlol screen: inflate builds the tree from R.layout.storico_mlol, and bind
 * fetches an ImageButton, a RecyclerView, a TextView and a RelativeLayout top bar, then wraps them
 * with the RelativeLayout root. bind stops at the first of these four ids it cannot find and
 * throws with that id's name, so a returned binding holds only non-null views.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class StoricoMlolBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Declared as RecyclerView, so the view under listaPregressiMLOL must be one, or bind fails with
   * ClassCastException at the lookup.
   */
  @NonNull
  public final RecyclerView listaPregressiMLOL;

  @NonNull
  public final TextView storicoMLOLVuoto;

  @NonNull
  public final RelativeLayout topBar;

  private StoricoMlolBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton,
      @NonNull RecyclerView listaPregressiMLOL, @NonNull TextView storicoMLOLVuoto,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.listaPregressiMLOL = listaPregressiMLOL;
    this.storicoMLOLVuoto = storicoMLOLVuoto;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoricoMlolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoricoMlolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the inflated root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.storico_mlol, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoricoMlolBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run backButton, listaPregressiMLOL, storicoMLOLVuoto, topBar; if the last two are
    // absent, the message names storicoMLOLVuoto.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.listaPregressiMLOL;
      RecyclerView listaPregressiMLOL = ViewBindings.findChildViewById(rootView, id);
      if (listaPregressiMLOL == null) {
        break missingId;
      }

      id = R.id.storicoMLOLVuoto;
      TextView storicoMLOLVuoto = ViewBindings.findChildViewById(rootView, id);
      if (storicoMLOLVuoto == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast throws ClassCastException for
      // any root that is not a RelativeLayout.
      return new StoricoMlolBinding((RelativeLayout) rootView, backButton, listaPregressiMLOL,
          storicoMLOLVuoto, topBar);
    }
    // Resolves the failed id to its resource name so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
