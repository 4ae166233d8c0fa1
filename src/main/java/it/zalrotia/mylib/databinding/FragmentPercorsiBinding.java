/*
 * Binds the fragment_percorsi layout: a FrameLayout root holding an empty-list text, an expandable
 * FAB with two options, a RecyclerView and a SwipeRefreshLayout, all required. A holder can only
 * be made through bind, either directly or via inflate. bind checks the six IDs one by one and
 * throws on the first absent one; otherwise the private constructor stores them in final fields
 * that refer into this one view tree.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.nambimobile.widgets.efab.ExpandableFab;
import com.nambimobile.widgets.efab.FabOption;

import it.zalrotia.mylib.R;

public final class FragmentPercorsiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialTextView emptyListText;

  @NonNull
  public final ExpandableFab fab;

  @NonNull
  public final FabOption fabAr;

  @NonNull
  public final FabOption fabMap;

  @NonNull
  public final RecyclerView recViewPercorsi;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private FragmentPercorsiBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialTextView emptyListText, @NonNull ExpandableFab fab, @NonNull FabOption fabAr,
      @NonNull FabOption fabMap, @NonNull RecyclerView recViewPercorsi,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyListText = emptyListText;
    this.fab = fab;
    this.fabAr = fabAr;
    this.fabMap = fabMap;
    this.recViewPercorsi = recViewPercorsi;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Returns the very FrameLayout passed to bind; its descendants are the views held in the public
   * fields.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form: null parent and no attach, so the root's layout_ attributes are not
   * turned into layout params and the caller must attach the view itself.
   */
  @NonNull
  public static FragmentPercorsiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPercorsiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_percorsi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPercorsiBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup so that, on break, it names exactly the view that was
    // missing; a layout without refreshLayout passes the first five checks, and the exception
    // message ends in id/refreshLayout.
    missingId: {
      id = R.id.emptyListText;
      MaterialTextView emptyListText = ViewBindings.findChildViewById(rootView, id);
      if (emptyListText == null) {
        break missingId;
      }

      id = R.id.fab;
      ExpandableFab fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fab_ar;
      FabOption fabAr = ViewBindings.findChildViewById(rootView, id);
      if (fabAr == null) {
        break missingId;
      }

      id = R.id.fab_map;
      FabOption fabMap = ViewBindings.findChildViewById(rootView, id);
      if (fabMap == null) {
        break missingId;
      }

      id = R.id.recViewPercorsi;
      RecyclerView recViewPercorsi = ViewBindings.findChildViewById(rootView, id);
      if (recViewPercorsi == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentPercorsiBinding((FrameLayout) rootView, emptyListText, fab, fabAr, fabMap,
          recViewPercorsi, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown here even though nothing was dereferenced, so code that
    // handles a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
