/*
 * Holds direct references to the views of the search_result layout so callers can reach them
 * without their own lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind finds twenty-four child views by id and only then calls the private constructor, so every
 * field of a returned instance points at a view that was found. The first id that cannot be found
 * aborts binding with a NullPointerException naming that id. The root must be a RelativeLayout,
 * because bind casts it before passing it on.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class SearchResultBinding implements ViewBinding {
  /**
   * The view bind received, kept private and exposed only through getRoot; every public field
   * below was found beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set once in the constructor, so a binding stays tied to the one
   * view tree it was built from, though the views themselves remain mutable.
   */
  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RelativeLayout bloccoAutore;

  @NonNull
  public final TextView consLettAut;

  @NonNull
  public final TextView consLettDesc;

  @NonNull
  public final TextView consLettTit;

  @NonNull
  public final LinearLayout dettagliConsigli;

  @NonNull
  public final RelativeLayout dettagliConsigliContainer;

  @NonNull
  public final ImageButton facetButton;

  @NonNull
  public final RelativeLayout facetContainer;

  @NonNull
  public final RecyclerView facetHorList;

  @NonNull
  public final ScrollView facetHorListContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View layoutHR;

  @NonNull
  public final ListView listView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SearchView searchBar;

  @NonNull
  public final RelativeLayout searchBarContainer;

  /**
   * Filled from the id search_context: field names are camel case while some ids use underscores,
   * so renaming an id in the layout means updating the matching R.id reference in bind.
   */
  @NonNull
  public final TextView searchContext;

  @NonNull
  public final ImageButton searchEDSButton;

  @NonNull
  public final ImageButton sortButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleClassic;

  @NonNull
  public final RelativeLayout titleContainer;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Private so that bind is the only way to build an instance; it stores the references it is
   * given, with no checks of its own.
   */
  private SearchResultBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton backButton,
      @NonNull RelativeLayout bloccoAutore, @NonNull TextView consLettAut,
      @NonNull TextView consLettDesc, @NonNull TextView consLettTit,
      @NonNull LinearLayout dettagliConsigli, @NonNull RelativeLayout dettagliConsigliContainer,
      @NonNull ImageButton facetButton, @NonNull RelativeLayout facetContainer,
      @NonNull RecyclerView facetHorList, @NonNull ScrollView facetHorListContainer,
      @NonNull ImageView imageView, @NonNull View layoutHR, @NonNull ListView listView,
      @NonNull NestedScrollView nestedScrollView, @NonNull SearchView searchBar,
      @NonNull RelativeLayout searchBarContainer, @NonNull TextView searchContext,
      @NonNull ImageButton searchEDSButton, @NonNull ImageButton sortButton, @NonNull TextView title,
      @NonNull TextView titleClassic, @NonNull RelativeLayout titleContainer,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bloccoAutore = bloccoAutore;
    this.consLettAut = consLettAut;
    this.consLettDesc = consLettDesc;
    this.consLettTit = consLettTit;
    this.dettagliConsigli = dettagliConsigli;
    this.dettagliConsigliContainer = dettagliConsigliContainer;
    this.facetButton = facetButton;
    this.facetContainer = facetContainer;
    this.facetHorList = facetHorList;
    this.facetHorListContainer = facetHorListContainer;
    this.imageView = imageView;
    this.layoutHR = layoutHR;
    this.listView = listView;
    this.nestedScrollView = nestedScrollView;
    this.searchBar = searchBar;
    this.searchBarContainer = searchBarContainer;
    this.searchContext = searchContext;
    this.searchEDSButton = searchEDSButton;
    this.sortButton = sortButton;
    this.title = title;
    this.titleClassic = titleClassic;
    this.titleContainer = titleContainer;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: it delegates with parent null and attachToParent false, so the caller
   * must add getRoot() somewhere itself.
   */
  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asks to; passing parent
    // still lets it build layout parameters from that parent, and the attach is done by hand
    // below.
    View root = inflater.inflate(R.layout.search_result, parent, false);
    // attachToParent true with a null parent fails at addView, so callers that attach must pass a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a view is missing the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Accepts any inflated view, not only one from inflate; each required id is looked up below
   * rootView in a fixed order, and the first null result stops the lookups.
   */
  @NonNull
  public static SearchResultBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Breaking out of this labelled block skips the constructor and reaches the error path with id
    // still set to the view that was not found.
    missingId: {
      // Each step stores its id before the lookup so the error path can name the exact missing
      // view; if several are missing, only the first in this order is reported.
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bloccoAutore;
      RelativeLayout bloccoAutore = ViewBindings.findChildViewById(rootView, id);
      if (bloccoAutore == null) {
        break missingId;
      }

      id = R.id.consLettAut;
      TextView consLettAut = ViewBindings.findChildViewById(rootView, id);
      if (consLettAut == null) {
        break missingId;
      }

      id = R.id.consLettDesc;
      TextView consLettDesc = ViewBindings.findChildViewById(rootView, id);
      if (consLettDesc == null) {
        break missingId;
      }

      id = R.id.consLettTit;
      TextView consLettTit = ViewBindings.findChildViewById(rootView, id);
      if (consLettTit == null) {
        break missingId;
      }

      id = R.id.dettagliConsigli;
      LinearLayout dettagliConsigli = ViewBindings.findChildViewById(rootView, id);
      if (dettagliConsigli == null) {
        break missingId;
      }

      id = R.id.dettagliConsigliContainer;
      RelativeLayout dettagliConsigliContainer = ViewBindings.findChildViewById(rootView, id);
      if (dettagliConsigliContainer == null) {
        break missingId;
      }

      id = R.id.facetButton;
      ImageButton facetButton = ViewBindings.findChildViewById(rootView, id);
      if (facetButton == null) {
        break missingId;
      }

      id = R.id.facetContainer;
      RelativeLayout facetContainer = ViewBindings.findChildViewById(rootView, id);
      if (facetContainer == null) {
        break missingId;
      }

      id = R.id.facetHorList;
      RecyclerView facetHorList = ViewBindings.findChildViewById(rootView, id);
      if (facetHorList == null) {
        break missingId;
      }

      id = R.id.facetHorListContainer;
      ScrollView facetHorListContainer = ViewBindings.findChildViewById(rootView, id);
      if (facetHorListContainer == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layoutHR;
      View layoutHR = ViewBindings.findChildViewById(rootView, id);
      if (layoutHR == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.searchBar;
      SearchView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchBarContainer;
      RelativeLayout searchBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchBarContainer == null) {
        break missingId;
      }

      id = R.id.search_context;
      TextView searchContext = ViewBindings.findChildViewById(rootView, id);
      if (searchContext == null) {
        break missingId;
      }

      id = R.id.searchEDSButton;
      ImageButton searchEDSButton = ViewBindings.findChildViewById(rootView, id);
      if (searchEDSButton == null) {
        break missingId;
      }

      id = R.id.sortButton;
      ImageButton sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_classic;
      TextView titleClassic = ViewBindings.findChildViewById(rootView, id);
      if (titleClassic == null) {
        break missingId;
      }

      id = R.id.title_container;
      RelativeLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only if all twenty-four lookups returned non-null; the cast still throws
      // ClassCastException if rootView is not a RelativeLayout.
      return new SearchResultBinding((RelativeLayout) rootView, backButton, bloccoAutore,
          consLettAut, consLettDesc, consLettTit, dettagliConsigli, dettagliConsigliContainer,
          facetButton, facetContainer, facetHorList, facetHorListContainer, imageView, layoutHR,
          listView, nestedScrollView, searchBar, searchBarContainer, searchContext, searchEDSButton,
          sortButton, title, titleClassic, titleContainer, topBar);
    }
    // Example: with backButton present but bloccoAutore absent, id still holds R.id.bloccoAutore
    // here, and getResourceName turns it into the package:id/bloccoAutore form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to handle it; it means the layout does not
    // match the views this class expects.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
