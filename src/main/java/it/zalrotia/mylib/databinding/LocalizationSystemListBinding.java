/*
 * Binds the views of the localization_system_list layout into one object whose public fields give
 * typed access to the back button, a second image button, the locMapAll button, the expandable
 * list, the search field and the top bar. Callers either inflate the layout through one of the
 * inflate methods, which then call bind, or pass an already inflated tree straight to bind. bind
 * resolves each required child once, in a fixed order, and fails with the resource name of the
 * first child it cannot find. A returned instance therefore holds no null fields.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class LocalizationSystemListBinding implements ViewBinding {
  /**
   * The layout's outermost LinearLayout, exposed only through getRoot; the public fields are views
   * found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton imageButton2;

  @NonNull
  public final ImageButton locMapAll;

  @NonNull
  public final ExpandableListView lvExp;

  @NonNull
  public final EditText searchtext;

  @NonNull
  public final RelativeLayout topBar;

  private LocalizationSystemListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton backButton, @NonNull ImageButton imageButton2,
      @NonNull ImageButton locMapAll, @NonNull ExpandableListView lvExp,
      @NonNull EditText searchtext, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.imageButton2 = imageButton2;
    this.locMapAll = locMapAll;
    this.lvExp = lvExp;
    this.searchtext = searchtext;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalizationSystemListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalizationSystemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the parent is used only to build the root's layout
    // params and attachment happens below through addView. When attachToParent is true, parent
    // must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.localization_system_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalizationSystemListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this block leaves id
    // holding the first view that was not found. For example, if backButton and imageButton2
    // resolve but locMapAll does not, the exception names locMapAll and the last three lookups
    // never run.
    missingId: {
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.imageButton2;
      ImageButton imageButton2 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton2 == null) {
        break missingId;
      }

      id = R.id.locMapAll;
      ImageButton locMapAll = ViewBindings.findChildViewById(rootView, id);
      if (locMapAll == null) {
        break missingId;
      }

      id = R.id.lvExp;
      ExpandableListView lvExp = ViewBindings.findChildViewById(rootView, id);
      if (lvExp == null) {
        break missingId;
      }

      id = R.id.searchtext;
      EditText searchtext = ViewBindings.findChildViewById(rootView, id);
      if (searchtext == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type raises
      // ClassCastException here.
      return new LocalizationSystemListBinding((LinearLayout) rootView, backButton, imageButton2,
          locMapAll, lvExp, searchtext, topBar);
    }
    // getResourceName turns the numeric id back into its readable package:type/name form for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
