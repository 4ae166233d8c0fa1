/*
 * Wraps the inflated fragment_elenco_tappe layout, whose root is a FrameLayout, and exposes its
 * five required child views as final fields. Callers can get a holder in two ways: through either
 * inflate overload, which always ends in bind, or by calling bind on a view tree they already
 * hold. bind looks up each child by ID in a fixed order. It then either builds the holder or
 * throws, naming the first ID it could not find, so a holder exists only when every view was
 * found.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nambimobile.widgets.efab.ExpandableFab;
import com.nambimobile.widgets.efab.ExpandableFabLayout;
import com.nambimobile.widgets.efab.FabOption;

import it.zalrotia.mylib.R;

public final class FragmentElencoTappeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExpandableFab fab;

  @NonNull
  public final FabOption fabAr;

  @NonNull
  public final ExpandableFabLayout fabContainer;

  @NonNull
  public final FabOption fabMap;

  @NonNull
  public final RecyclerView recViewTappe;

  private FragmentElencoTappeBinding(@NonNull FrameLayout rootView, @NonNull ExpandableFab fab,
      @NonNull FabOption fabAr, @NonNull ExpandableFabLayout fabContainer, @NonNull FabOption fabMap,
      @NonNull RecyclerView recViewTappe) {
    this.rootView = rootView;
    this.fab = fab;
    this.fabAr = fabAr;
    this.fabContainer = fabContainer;
    this.fabMap = fabMap;
    this.recViewTappe = recViewTappe;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentElencoTappeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout parameters, then adds the
   * view by hand when attachToParent is true; with a null parent and attachToParent true,
   * parent.addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentElencoTappeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_elenco_tappe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElencoTappeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID just tried,
    // so the code after the block reports that one; with fab_ar and fab_map both absent, the check
    // on fab_ar breaks first and the message names fab_ar.
    missingId: {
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

      id = R.id.fabContainer;
      ExpandableFabLayout fabContainer = ViewBindings.findChildViewById(rootView, id);
      if (fabContainer == null) {
        break missingId;
      }

      id = R.id.fab_map;
      FabOption fabMap = ViewBindings.findChildViewById(rootView, id);
      if (fabMap == null) {
        break missingId;
      }

      id = R.id.recViewTappe;
      RecyclerView recViewTappe = ViewBindings.findChildViewById(rootView, id);
      if (recViewTappe == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, even when all five
      // children were found.
      return new FragmentElencoTappeBinding((FrameLayout) rootView, fab, fabAr, fabContainer,
          fabMap, recViewTappe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
