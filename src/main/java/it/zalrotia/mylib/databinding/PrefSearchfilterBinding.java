/*
 * Binds the pref_searchfilter layout: a LinearLayout root, also exposed as filters, and its
 * RadioGroup child. bind takes filters straight from the root by cast and looks up filtersGroup by
 * id. If filtersGroup is missing, bind throws a NullPointerException naming it.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class PrefSearchfilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout filters;

  @NonNull
  public final RadioGroup filtersGroup;

  private PrefSearchfilterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout filters,
      @NonNull RadioGroup filtersGroup) {
    this.rootView = rootView;
    this.filters = filters;
    this.filtersGroup = filtersGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrefSearchfilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrefSearchfilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pref_searchfilter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrefSearchfilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      // filters needs no lookup because it is the root; no break comes before id is first
      // assigned, so id is always set when the error path runs.
      LinearLayout filters = (LinearLayout) rootView;

      id = R.id.filtersGroup;
      RadioGroup filtersGroup = ViewBindings.findChildViewById(rootView, id);
      if (filtersGroup == null) {
        break missingId;
      }

      // A root that is not a LinearLayout has already failed with ClassCastException at the first
      // cast, before filtersGroup was searched.
      return new PrefSearchfilterBinding((LinearLayout) rootView, filters, filtersGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
