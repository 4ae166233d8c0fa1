/*
 * Gives typed, final references to the views of the storico layout, so callers skip repeated id
 * lookups. The inflate overloads build the tree from R.layout.storico and pass its root to bind.
 * bind resolves seven required children (a ListView, a SearchView, a TextView, three ImageButtons
 * and a RelativeLayout top bar) and wraps them with the root. A binding stays tied to the one tree
 * it was built from.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class StoricoBinding implements ViewBinding {
  /**
   * Outermost view of the layout, handed back by getRoot; bind casts the view it receives to
   * RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ListView listViewStorico;

  @NonNull
  public final TextView parametri;

  @NonNull
  public final SearchView searchBar;

  @NonNull
  public final ImageButton storicoMlol;

  @NonNull
  public final ImageButton storicoSearch;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private StoricoBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton,
      @NonNull ListView listViewStorico, @NonNull TextView parametri,
      @NonNull SearchView searchBar, @NonNull ImageButton storicoMlol,
      @NonNull ImageButton storicoSearch, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.listViewStorico = listViewStorico;
    this.parametri = parametri;
    this.searchBar = searchBar;
    this.storicoMlol = storicoMlol;
    this.storicoSearch = storicoSearch;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoricoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoricoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root rather than parent, and
    // parent only supplies the root's layout parameters; attaching is done separately below.
    View root = inflater.inflate(R.layout.storico, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoricoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in this fixed order, and each failure jumps out with id still holding the failed
    // view, so with both parametri and search_bar absent the exception names parametri. A view
    // found under an id but of another class fails the assignment with ClassCastException instead.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.listViewStorico;
      ListView listViewStorico = ViewBindings.findChildViewById(rootView, id);
      if (listViewStorico == null) {
        break missingId;
      }

      id = R.id.parametri;
      TextView parametri = ViewBindings.findChildViewById(rootView, id);
      if (parametri == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.storico_mlol;
      ImageButton storicoMlol = ViewBindings.findChildViewById(rootView, id);
      if (storicoMlol == null) {
        break missingId;
      }

      id = R.id.storico_search;
      ImageButton storicoSearch = ViewBindings.findChildViewById(rootView, id);
      if (storicoSearch == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new StoricoBinding((RelativeLayout) rootView, backButton, listViewStorico, parametri,
          searchBar, storicoMlol, storicoSearch, topBar);
    }
    // Converts the numeric id to its resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
