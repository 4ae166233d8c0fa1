/*
 * Gives typed access to the seven required children of the localization_list layout, whose root is
 * a LinearLayout. inflate inflates the layout without attaching it and adds it to the parent only
 * when asked. bind then checks each ID in order and throws NullPointerException naming the first
 * one it cannot find. Otherwise it passes all seven views to the private constructor.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class LocalizationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton confirmButton;

  /**
   * Bound from R.id.goto_loc_pref; the field is named differently from its ID.
   */
  @NonNull
  public final ImageButton gotoLocPref;

  @NonNull
  public final ImageButton locMapAll;

  /**
   * Bound from R.id.localization_list; the field is named differently from its ID.
   */
  @NonNull
  public final ListView localizationList;

  @NonNull
  public final EditText search;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Private, so only bind creates instances, after all seven lookups have returned non-null views.
   */
  private LocalizationListBinding(@NonNull LinearLayout rootView, @NonNull ImageButton backButton,
      @NonNull ImageButton confirmButton, @NonNull ImageButton gotoLocPref,
      @NonNull ImageButton locMapAll, @NonNull ListView localizationList, @NonNull EditText search,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.confirmButton = confirmButton;
    this.gotoLocPref = gotoLocPref;
    this.locMapAll = locMapAll;
    this.localizationList = localizationList;
    this.search = search;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalizationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation. attachToParent true adds the root
   * by hand and needs a non-null parent.
   */
  @NonNull
  public static LocalizationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.localization_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a fully filled binding or throws. It never returns null or a partial binding.
   */
  @NonNull
  public static LocalizationListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Example: if backButton through localization_list are found but search is not, id holds
    // R.id.search. The method throws naming it, and topBar is never looked up.
    missingId: {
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

      id = R.id.goto_loc_pref;
      ImageButton gotoLocPref = ViewBindings.findChildViewById(rootView, id);
      if (gotoLocPref == null) {
        break missingId;
      }

      id = R.id.locMapAll;
      ImageButton locMapAll = ViewBindings.findChildViewById(rootView, id);
      if (locMapAll == null) {
        break missingId;
      }

      id = R.id.localization_list;
      ListView localizationList = ViewBindings.findChildViewById(rootView, id);
      if (localizationList == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast requires the layout's root to be a
      // LinearLayout.
      return new LocalizationListBinding((LinearLayout) rootView, backButton, confirmButton,
          gotoLocPref, locMapAll, localizationList, search, topBar);
    }
    // id still holds the ID whose lookup failed, which getResourceName turns into the full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
