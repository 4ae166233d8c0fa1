/*
 * Gives typed access to the views of the esplora layout: a LinearLayout root holding eighteen
 * Buttons, nine TableRows, a SearchView, two TextViews, an ImageButton and four container layouts.
 * inflate builds the tree from R.layout.esplora and passes its root to bind. bind resolves every
 * required child by id in a fixed order and calls the private constructor only after all are
 * found. A single missing view aborts the whole binding with an exception naming it, so every
 * public field of a returned instance is non-null. The instance holds only these final references
 * and no other state.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class EsploraBinding implements ViewBinding {
  /**
   * bind casts the root it is given to LinearLayout, so the esplora layout has to keep a
   * LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  /**
   * Fields, constructor parameters and lookups all list the buttons in text order: context1, then
   * context10 through context18, then context2 through context9, rather than numeric order.
   */
  @NonNull
  public final Button context1;

  @NonNull
  public final Button context10;

  @NonNull
  public final Button context11;

  @NonNull
  public final Button context12;

  @NonNull
  public final Button context13;

  @NonNull
  public final Button context14;

  @NonNull
  public final Button context15;

  @NonNull
  public final Button context16;

  @NonNull
  public final Button context17;

  @NonNull
  public final Button context18;

  @NonNull
  public final Button context2;

  @NonNull
  public final Button context3;

  @NonNull
  public final Button context4;

  @NonNull
  public final Button context5;

  @NonNull
  public final Button context6;

  @NonNull
  public final Button context7;

  @NonNull
  public final Button context8;

  @NonNull
  public final Button context9;

  @NonNull
  public final LinearLayout exploreContainer;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TableRow row1;

  @NonNull
  public final TableRow row2;

  @NonNull
  public final TableRow row3;

  @NonNull
  public final TableRow row4;

  @NonNull
  public final TableRow row5;

  @NonNull
  public final TableRow row6;

  @NonNull
  public final TableRow row7;

  @NonNull
  public final TableRow row8;

  @NonNull
  public final TableRow row9;

  @NonNull
  public final SearchView searchBar;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Private, so instances come only from bind. Its parameter list must stay in the same order as
   * the call at the end of bind, since most parameters share the Button or TableRow type and a
   * misplaced one would still compile.
   */
  private EsploraBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull Button context1, @NonNull Button context10, @NonNull Button context11,
      @NonNull Button context12, @NonNull Button context13, @NonNull Button context14,
      @NonNull Button context15, @NonNull Button context16, @NonNull Button context17,
      @NonNull Button context18, @NonNull Button context2, @NonNull Button context3,
      @NonNull Button context4, @NonNull Button context5, @NonNull Button context6,
      @NonNull Button context7, @NonNull Button context8, @NonNull Button context9,
      @NonNull LinearLayout exploreContainer, @NonNull LinearLayout mainContainer,
      @NonNull TableRow row1, @NonNull TableRow row2, @NonNull TableRow row3,
      @NonNull TableRow row4, @NonNull TableRow row5, @NonNull TableRow row6,
      @NonNull TableRow row7, @NonNull TableRow row8, @NonNull TableRow row9,
      @NonNull SearchView searchBar, @NonNull LinearLayout searchContainer, @NonNull TextView textView,
      @NonNull TextView textView2, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.context1 = context1;
    this.context10 = context10;
    this.context11 = context11;
    this.context12 = context12;
    this.context13 = context13;
    this.context14 = context14;
    this.context15 = context15;
    this.context16 = context16;
    this.context17 = context17;
    this.context18 = context18;
    this.context2 = context2;
    this.context3 = context3;
    this.context4 = context4;
    this.context5 = context5;
    this.context6 = context6;
    this.context7 = context7;
    this.context8 = context8;
    this.context9 = context9;
    this.exploreContainer = exploreContainer;
    this.mainContainer = mainContainer;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
    this.row6 = row6;
    this.row7 = row7;
    this.row8 = row8;
    this.row9 = row9;
    this.searchBar = searchBar;
    this.searchContainer = searchContainer;
    this.textView = textView;
    this.textView2 = textView2;
    this.topBar = topBar;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout type, so callers get the root
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's own layout attributes get no parent-derived layout
   * params until it is added to a container.
   */
  @NonNull
  public static EsploraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsploraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given for layout params only. Attachment stays false so the result is the
    // esplora root, which addView attaches when asked; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.esplora, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsploraBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id here first. When one returns null, break leaves the labeled block
    // with that id still set, skipping the return and reaching the exception below. Lookups search
    // the views under rootView, so the root's own id is not matched.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The resource id context_1 maps to the field context1, and the same pattern holds for all
      // eighteen buttons.
      id = R.id.context_1;
      Button context1 = ViewBindings.findChildViewById(rootView, id);
      if (context1 == null) {
        break missingId;
      }

      // Because context_10 is checked before context_2, a layout missing both reports context_10,
      // not the lower number.
      id = R.id.context_10;
      Button context10 = ViewBindings.findChildViewById(rootView, id);
      if (context10 == null) {
        break missingId;
      }

      id = R.id.context_11;
      Button context11 = ViewBindings.findChildViewById(rootView, id);
      if (context11 == null) {
        break missingId;
      }

      id = R.id.context_12;
      Button context12 = ViewBindings.findChildViewById(rootView, id);
      if (context12 == null) {
        break missingId;
      }

      id = R.id.context_13;
      Button context13 = ViewBindings.findChildViewById(rootView, id);
      if (context13 == null) {
        break missingId;
      }

      id = R.id.context_14;
      Button context14 = ViewBindings.findChildViewById(rootView, id);
      if (context14 == null) {
        break missingId;
      }

      id = R.id.context_15;
      Button context15 = ViewBindings.findChildViewById(rootView, id);
      if (context15 == null) {
        break missingId;
      }

      id = R.id.context_16;
      Button context16 = ViewBindings.findChildViewById(rootView, id);
      if (context16 == null) {
        break missingId;
      }

      id = R.id.context_17;
      Button context17 = ViewBindings.findChildViewById(rootView, id);
      if (context17 == null) {
        break missingId;
      }

      id = R.id.context_18;
      Button context18 = ViewBindings.findChildViewById(rootView, id);
      if (context18 == null) {
        break missingId;
      }

      id = R.id.context_2;
      Button context2 = ViewBindings.findChildViewById(rootView, id);
      if (context2 == null) {
        break missingId;
      }

      id = R.id.context_3;
      Button context3 = ViewBindings.findChildViewById(rootView, id);
      if (context3 == null) {
        break missingId;
      }

      id = R.id.context_4;
      Button context4 = ViewBindings.findChildViewById(rootView, id);
      if (context4 == null) {
        break missingId;
      }

      id = R.id.context_5;
      Button context5 = ViewBindings.findChildViewById(rootView, id);
      if (context5 == null) {
        break missingId;
      }

      id = R.id.context_6;
      Button context6 = ViewBindings.findChildViewById(rootView, id);
      if (context6 == null) {
        break missingId;
      }

      id = R.id.context_7;
      Button context7 = ViewBindings.findChildViewById(rootView, id);
      if (context7 == null) {
        break missingId;
      }

      id = R.id.context_8;
      Button context8 = ViewBindings.findChildViewById(rootView, id);
      if (context8 == null) {
        break missingId;
      }

      id = R.id.context_9;
      Button context9 = ViewBindings.findChildViewById(rootView, id);
      if (context9 == null) {
        break missingId;
      }

      id = R.id.exploreContainer;
      LinearLayout exploreContainer = ViewBindings.findChildViewById(rootView, id);
      if (exploreContainer == null) {
        break missingId;
      }

      id = R.id.mainContainer;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      // The nine TableRows are looked up by their own ids and stored separately from the buttons;
      // bind does not check which row holds which button.
      id = R.id.row1;
      TableRow row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row2;
      TableRow row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row3;
      TableRow row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.row4;
      TableRow row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = R.id.row5;
      TableRow row5 = ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      id = R.id.row6;
      TableRow row6 = ViewBindings.findChildViewById(rootView, id);
      if (row6 == null) {
        break missingId;
      }

      id = R.id.row7;
      TableRow row7 = ViewBindings.findChildViewById(rootView, id);
      if (row7 == null) {
        break missingId;
      }

      id = R.id.row8;
      TableRow row8 = ViewBindings.findChildViewById(rootView, id);
      if (row8 == null) {
        break missingId;
      }

      id = R.id.row9;
      TableRow row9 = ViewBindings.findChildViewById(rootView, id);
      if (row9 == null) {
        break missingId;
      }

      // The SearchView is bound by id like the others; bind sets no listener or query on it.
      id = R.id.searchBar;
      SearchView searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The rootView cast happens here, so a wrong root
      // type fails only after every child was already found.
      return new EsploraBinding((LinearLayout) rootView, backButton, context1, context10, context11,
          context12, context13, context14, context15, context16, context17, context18, context2,
          context3, context4, context5, context6, context7, context8, context9, exploreContainer,
          mainContainer, row1, row2, row3, row4, row5, row6, row7, row8, row9, searchBar,
          searchContainer, textView, textView2, topBar);
    }
    // With only row5 missing, row1 to row4 succeed, id is R.id.row5 at the break, and the
    // NullPointerException message ends in id/row5, taken from the package:type/entry name that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
