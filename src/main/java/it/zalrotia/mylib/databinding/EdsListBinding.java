/*
 * Gives typed access to the nine child views of the eds_list layout, among them a SearchView, a
 * ListView and three ImageButtons under a RelativeLayout root. inflate builds the tree from
 * R.layout.eds_list and passes the root to bind. bind resolves each child by id in a fixed order
 * and constructs the holder only after all are found; otherwise it throws with the first missing
 * id.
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

public final class EdsListBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, which narrows the return type to RelativeLayout.
   * The cast in bind makes that type a requirement of the layout root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView FTFInSearchLabel;

  @NonNull
  public final ImageButton advanced;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView edsTitle;

  @NonNull
  public final ImageButton facets;

  @NonNull
  public final RelativeLayout listHeader;

  @NonNull
  public final ListView listViewEDS;

  @NonNull
  public final SearchView search;

  @NonNull
  public final RelativeLayout topBar;

  private EdsListBinding(@NonNull RelativeLayout rootView, @NonNull TextView FTFInSearchLabel,
      @NonNull ImageButton advanced, @NonNull ImageButton backButton, @NonNull TextView edsTitle,
      @NonNull ImageButton facets, @NonNull RelativeLayout listHeader, @NonNull ListView listViewEDS,
      @NonNull SearchView search, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.FTFInSearchLabel = FTFInSearchLabel;
    this.advanced = advanced;
    this.backButton = backButton;
    this.edsTitle = edsTitle;
    this.facets = facets;
    this.listHeader = listHeader;
    this.listViewEDS = listViewEDS;
    this.search = search;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater apply its layout params while attachment stays false, so
    // the returned view is the root of eds_list itself. addView then attaches it if asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.eds_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EdsListBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id here. A null result breaks out of the block with that id
    // still set, so the exception below names the exact view that was absent.
    missingId: {
      id = R.id.FTFInSearchLabel;
      TextView FTFInSearchLabel = ViewBindings.findChildViewById(rootView, id);
      if (FTFInSearchLabel == null) {
        break missingId;
      }

      id = R.id.advanced;
      ImageButton advanced = ViewBindings.findChildViewById(rootView, id);
      if (advanced == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The resource id is eds_title while the field is edsTitle; renaming either side means
      // changing this lookup and the field together.
      id = R.id.eds_title;
      TextView edsTitle = ViewBindings.findChildViewById(rootView, id);
      if (edsTitle == null) {
        break missingId;
      }

      id = R.id.facets;
      ImageButton facets = ViewBindings.findChildViewById(rootView, id);
      if (facets == null) {
        break missingId;
      }

      id = R.id.listHeader;
      RelativeLayout listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }

      id = R.id.listViewEDS;
      ListView listViewEDS = ViewBindings.findChildViewById(rootView, id);
      if (listViewEDS == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Several share a type, so swapping two
      // ImageButtons or two RelativeLayouts here would compile and bind the wrong views.
      return new EdsListBinding((RelativeLayout) rootView, FTFInSearchLabel, advanced, backButton,
          edsTitle, facets, listHeader, listViewEDS, search, topBar);
    }
    // With search absent, for example, the earlier lookups succeed, id is R.id.search, and the
    // message ends in id/search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
