/*
 * Binds the search_facets layout: a LinearLayout root holding backButton, the ExpandableListView
 * facetContent and the RelativeLayout topBar. Both inflate overloads pass through bind, which
 * requires all three views. If one is absent, bind throws NullPointerException naming the first
 * view it could not find.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class SearchFacetsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ExpandableListView facetContent;

  @NonNull
  public final RelativeLayout topBar;

  private SearchFacetsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull ExpandableListView facetContent, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.facetContent = facetContent;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFacetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFacetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so addView below is the only attach step. Passing true for
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.search_facets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFacetsBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // Search order is backButton, facetContent, then topBar. For example, if facetContent and
      // topBar are both missing, only facetContent is named, because the break happens before
      // topBar is tried.
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.facetContent;
      ExpandableListView facetContent = ViewBindings.findChildViewById(rootView, id);
      if (facetContent == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast to LinearLayout is outside the labelled block's failure path, so a root of
      // another type fails with ClassCastException.
      return new SearchFacetsBinding((LinearLayout) rootView, backButton, facetContent, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
