/*
 * Binds the route-detail screen. The FrameLayout root doubles as dettaglioLayout, and the root
 * contains a child container, an expandable FAB with AR and map options, a title, a description, a
 * photo and a rating bar. The inflate overloads pass the built tree to bind, which finds every
 * child in a fixed order. bind either builds the object from those references or throws naming the
 * first one it could not find.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.nambimobile.widgets.efab.ExpandableFab;
import com.nambimobile.widgets.efab.FabOption;

import it.zalrotia.mylib.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class FragmentDettaglioPercorsoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dettaglioLayout;

  @NonNull
  public final FrameLayout elencoTappeFragContainer;

  @NonNull
  public final ExpandableFab fab;

  @NonNull
  public final FabOption fabAr;

  @NonNull
  public final FabOption fabMap;

  @NonNull
  public final MaterialTextView percorsoDescr;

  @NonNull
  public final ImageView percorsoFoto;

  @NonNull
  public final MaterialTextView percorsoTitle;

  @NonNull
  public final MaterialRatingBar rating;

  /**
   * The private constructor is only reached from bind, so every reference, including the two
   * FabOption entries, is non-null in a built instance.
   */
  private FragmentDettaglioPercorsoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dettaglioLayout, @NonNull FrameLayout elencoTappeFragContainer,
      @NonNull ExpandableFab fab, @NonNull FabOption fabAr, @NonNull FabOption fabMap,
      @NonNull MaterialTextView percorsoDescr, @NonNull ImageView percorsoFoto,
      @NonNull MaterialTextView percorsoTitle, @NonNull MaterialRatingBar rating) {
    this.rootView = rootView;
    this.dettaglioLayout = dettaglioLayout;
    this.elencoTappeFragContainer = elencoTappeFragContainer;
    this.fab = fab;
    this.fabAr = fabAr;
    this.fabMap = fabMap;
    this.percorsoDescr = percorsoDescr;
    this.percorsoFoto = percorsoFoto;
    this.percorsoTitle = percorsoTitle;
    this.rating = rating;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDettaglioPercorsoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDettaglioPercorsoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to size the root; attaching, if asked for, is done below via addView
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dettaglio_percorso, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDettaglioPercorsoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each search, so after a break it names the first missing child. For
    // example, a tree with the container and fab but no fab_ar leaves id at R.id.fab_ar.
    missingId: {
      // dettaglioLayout is not searched for: it is the root itself, so this field and rootView
      // hold the same FrameLayout, and a non-FrameLayout root fails on this cast first.
      FrameLayout dettaglioLayout = (FrameLayout) rootView;

      id = R.id.elencoTappeFragContainer;
      FrameLayout elencoTappeFragContainer = ViewBindings.findChildViewById(rootView, id);
      if (elencoTappeFragContainer == null) {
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

      id = R.id.percorsoDescr;
      MaterialTextView percorsoDescr = ViewBindings.findChildViewById(rootView, id);
      if (percorsoDescr == null) {
        break missingId;
      }

      id = R.id.percorsoFoto;
      ImageView percorsoFoto = ViewBindings.findChildViewById(rootView, id);
      if (percorsoFoto == null) {
        break missingId;
      }

      id = R.id.percorsoTitle;
      MaterialTextView percorsoTitle = ViewBindings.findChildViewById(rootView, id);
      if (percorsoTitle == null) {
        break missingId;
      }

      id = R.id.rating;
      MaterialRatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      // Reached only when all seven children were found; the root is passed twice, as rootView and
      // as dettaglioLayout.
      return new FragmentDettaglioPercorsoBinding((FrameLayout) rootView, dettaglioLayout,
          elencoTappeFragContainer, fab, fabAr, fabMap, percorsoDescr, percorsoFoto, percorsoTitle,
          rating);
    }
    // The missing child's resource name is put into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
