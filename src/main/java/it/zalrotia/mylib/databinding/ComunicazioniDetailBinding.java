/*
 * Binds the comunicazioni_detail layout. Each inflate overload builds the view tree and passes its
 * root to bind, which finds six required descendants by id and hands them to the private
 * constructor, with the root cast to LinearLayout. Callers then read the widgets from the public
 * final fields and the root from getRoot, and an instance holds only views of its own tree.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class ComunicazioniDetailBinding implements ViewBinding {
  /**
   * The view given to bind; it is private and exposed through getRoot to satisfy ViewBinding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final RelativeLayout dnTestata;

  @NonNull
  public final TextView testoDomanda;

  @NonNull
  public final TextView titoloPagina;

  @NonNull
  public final RelativeLayout topBar;

  private ComunicazioniDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageButton deleteButton,
      @NonNull RelativeLayout dnTestata, @NonNull TextView testoDomanda,
      @NonNull TextView titoloPagina, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.deleteButton = deleteButton;
    this.dnTestata = dnTestata;
    this.testoDomanda = testoDomanda;
    this.titoloPagina = titoloPagina;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComunicazioniDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent layout params and is not attached, so the caller
    // must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComunicazioniDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true inflate returns parent
    // rather than the layout's root, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.comunicazioni_detail, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComunicazioniDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    // Example: if backButton and deleteButton are found but dn_testata is not, id holds
    // R.id.dn_testata at the break and the last three lookups never run.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.dn_testata;
      RelativeLayout dnTestata = ViewBindings.findChildViewById(rootView, id);
      if (dnTestata == null) {
        break missingId;
      }

      id = R.id.testo_domanda;
      TextView testoDomanda = ViewBindings.findChildViewById(rootView, id);
      if (testoDomanda == null) {
        break missingId;
      }

      id = R.id.titoloPagina;
      TextView titoloPagina = ViewBindings.findChildViewById(rootView, id);
      if (titoloPagina == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout, even when all
      // six children were found.
      return new ComunicazioniDetailBinding((LinearLayout) rootView, backButton, deleteButton,
          dnTestata, testoDomanda, titoloPagina, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
