/*
 * Binds the search_advanced layout: a LinearLayout root and fifteen child views, each exposed as a
 * public final field. These include four ImageButtons, the EditText maxRes, the RadioGroup
 * preferiteGroup and six RadioButtons. Both inflate overloads inflate the layout and pass its root
 * to bind, which searches for the fifteen views in a fixed order and builds the instance through
 * the private constructor. The class only stores references: it sets no listeners, text or checked
 * state, so all of that is left to callers.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class SearchAdvancedBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot can return it with a narrower type than the View the
   * interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton confirmButton;

  @NonNull
  public final EditText maxRes;

  @NonNull
  public final ImageButton maxResAdd;

  @NonNull
  public final ImageButton maxResSub;

  @NonNull
  public final TextView preferiteBtn;

  @NonNull
  public final RadioButton preferiteEvidenzia;

  /**
   * The RadioGroup has its own field and its own lookup, separate from the RadioButton fields. It
   * is required even when every button is found.
   */
  @NonNull
  public final RadioGroup preferiteGroup;

  @NonNull
  public final RadioButton preferiteRicerca;

  @NonNull
  public final RadioButton sortAnno;

  @NonNull
  public final RadioButton sortAutore;

  @NonNull
  public final RadioButton sortRanking;

  @NonNull
  public final RadioButton sortTitolo;

  @NonNull
  public final TextView titleBiblio;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Private, so instances come only from bind, which passes a found, non-null view for every
   * argument.
   */
  private SearchAdvancedBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull ImageButton confirmButton, @NonNull EditText maxRes, @NonNull ImageButton maxResAdd,
      @NonNull ImageButton maxResSub, @NonNull TextView preferiteBtn,
      @NonNull RadioButton preferiteEvidenzia, @NonNull RadioGroup preferiteGroup,
      @NonNull RadioButton preferiteRicerca, @NonNull RadioButton sortAnno,
      @NonNull RadioButton sortAutore, @NonNull RadioButton sortRanking,
      @NonNull RadioButton sortTitolo, @NonNull TextView titleBiblio,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.confirmButton = confirmButton;
    this.maxRes = maxRes;
    this.maxResAdd = maxResAdd;
    this.maxResSub = maxResSub;
    this.preferiteBtn = preferiteBtn;
    this.preferiteEvidenzia = preferiteEvidenzia;
    this.preferiteGroup = preferiteGroup;
    this.preferiteRicerca = preferiteRicerca;
    this.sortAnno = sortAnno;
    this.sortAutore = sortAutore;
    this.sortRanking = sortRanking;
    this.sortTitolo = sortTitolo;
    this.titleBiblio = titleBiblio;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching, so the parent, if any, only supplies layout
    // params. Attaching happens once, through addView, and only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.search_advanced, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchAdvancedBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block. The code after the block runs only on such a
    // failure, and id then holds the id that was last assigned.
    missingId:
    {
      // The lookup order follows the field order and decides which id is reported. For example,
      // with backButton present and confirmButton absent, id is R.id.confirmButton when the break
      // fires, and maxRes onward are never searched.
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      ImageButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.maxRes;
      EditText maxRes = ViewBindings.findChildViewById(rootView, id);
      if (maxRes == null) {
        break missingId;
      }

      id = R.id.maxResAdd;
      ImageButton maxResAdd = ViewBindings.findChildViewById(rootView, id);
      if (maxResAdd == null) {
        break missingId;
      }

      id = R.id.maxResSub;
      ImageButton maxResSub = ViewBindings.findChildViewById(rootView, id);
      if (maxResSub == null) {
        break missingId;
      }

      id = R.id.preferiteBtn;
      TextView preferiteBtn = ViewBindings.findChildViewById(rootView, id);
      if (preferiteBtn == null) {
        break missingId;
      }

      id = R.id.preferiteEvidenzia;
      RadioButton preferiteEvidenzia = ViewBindings.findChildViewById(rootView, id);
      if (preferiteEvidenzia == null) {
        break missingId;
      }

      id = R.id.preferiteGroup;
      RadioGroup preferiteGroup = ViewBindings.findChildViewById(rootView, id);
      if (preferiteGroup == null) {
        break missingId;
      }

      id = R.id.preferiteRicerca;
      RadioButton preferiteRicerca = ViewBindings.findChildViewById(rootView, id);
      if (preferiteRicerca == null) {
        break missingId;
      }

      id = R.id.sortAnno;
      RadioButton sortAnno = ViewBindings.findChildViewById(rootView, id);
      if (sortAnno == null) {
        break missingId;
      }

      id = R.id.sortAutore;
      RadioButton sortAutore = ViewBindings.findChildViewById(rootView, id);
      if (sortAutore == null) {
        break missingId;
      }

      id = R.id.sortRanking;
      RadioButton sortRanking = ViewBindings.findChildViewById(rootView, id);
      if (sortRanking == null) {
        break missingId;
      }

      id = R.id.sortTitolo;
      RadioButton sortTitolo = ViewBindings.findChildViewById(rootView, id);
      if (sortTitolo == null) {
        break missingId;
      }

      id = R.id.titleBiblio;
      TextView titleBiblio = ViewBindings.findChildViewById(rootView, id);
      if (titleBiblio == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The LinearLayout cast is outside the
      // missing-id path, so a root of another type throws ClassCastException rather than the
      // missing-view error.
      return new SearchAdvancedBinding((LinearLayout) rootView, backButton, confirmButton, maxRes,
          maxResAdd, maxResSub, preferiteBtn, preferiteEvidenzia, preferiteGroup, preferiteRicerca,
          sortAnno, sortAutore, sortRanking, sortTitolo, titleBiblio, topBar);
    }
    // The resource name replaces the bare integer in the message. For example, if only the last
    // lookup failed, the message carries the name for R.id.topBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
