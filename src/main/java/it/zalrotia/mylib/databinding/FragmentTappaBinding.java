/*
 * Binds the fragment_tappa layout, the largest here: a FrameLayout root with thirteen required
 * children. They include an expandable FAB and its two options, rating views, a RecyclerView, a
 * CircleImageView, an ExpandableTextView from this module's ui package and a ViewPager2. Creation
 * flows from either inflate overload into bind, which resolves all thirteen IDs in sequence before
 * calling the private constructor and throws naming the first missing one. Every field is final
 * and set only there, so a holder either has all thirteen views or does not exist.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.textview.MaterialTextView;
import com.nambimobile.widgets.efab.ExpandableFab;
import com.nambimobile.widgets.efab.FabOption;

import de.hdodenhof.circleimageview.CircleImageView;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.ui.ExpandableTextView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class FragmentTappaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExpandableFab fab;

  @NonNull
  public final FabOption fabAr;

  @NonNull
  public final FabOption fabMap;

  @NonNull
  public final MaterialTextView noRemark;

  @NonNull
  public final MaterialRatingBar rating;

  @NonNull
  public final RelativeLayout ratingContainer;

  @NonNull
  public final RecyclerView recensioniRecView;

  @NonNull
  public final CircleImageView registramiQui;

  @NonNull
  public final MaterialTextView reviewTitle;

  /**
   * tappaDescr has the custom ExpandableTextView type, so the view with this ID in the layout must
   * be that class or a subclass; otherwise the typed lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final ExpandableTextView tappaDescr;

  @NonNull
  public final ImageView tappaFoto;

  @NonNull
  public final MaterialTextView tappaTitle;

  @NonNull
  public final ViewPager2 viewPagerPadri;

  /**
   * The constructor only stores references and does no null checks, relying on bind having done
   * them.
   */
  private FragmentTappaBinding(@NonNull FrameLayout rootView, @NonNull ExpandableFab fab,
      @NonNull FabOption fabAr, @NonNull FabOption fabMap, @NonNull MaterialTextView noRemark,
      @NonNull MaterialRatingBar rating, @NonNull RelativeLayout ratingContainer,
      @NonNull RecyclerView recensioniRecView, @NonNull CircleImageView registramiQui,
      @NonNull MaterialTextView reviewTitle, @NonNull ExpandableTextView tappaDescr,
      @NonNull ImageView tappaFoto, @NonNull MaterialTextView tappaTitle,
      @NonNull ViewPager2 viewPagerPadri) {
    this.rootView = rootView;
    this.fab = fab;
    this.fabAr = fabAr;
    this.fabMap = fabMap;
    this.noRemark = noRemark;
    this.rating = rating;
    this.ratingContainer = ratingContainer;
    this.recensioniRecView = recensioniRecView;
    this.registramiQui = registramiQui;
    this.reviewTitle = reviewTitle;
    this.tappaDescr = tappaDescr;
    this.tappaFoto = tappaFoto;
    this.tappaTitle = tappaTitle;
    this.viewPagerPadri = viewPagerPadri;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTappaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done here rather than by LayoutInflater so that bind always receives the
   * inflated root itself; with attachToRoot true, LayoutInflater would return the parent instead.
   */
  @NonNull
  public static FragmentTappaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tappa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTappaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The thirteen checks share one exit: a break from any of them jumps past the return to the
    // throw below, using whichever ID was stored last. If only registramiQui is missing, the first
    // seven lookups succeed, id is set to R.id.registramiQui, the lookup returns null and the
    // message ends with id/registramiQui.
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

      id = R.id.fab_map;
      FabOption fabMap = ViewBindings.findChildViewById(rootView, id);
      if (fabMap == null) {
        break missingId;
      }

      id = R.id.noRemark;
      MaterialTextView noRemark = ViewBindings.findChildViewById(rootView, id);
      if (noRemark == null) {
        break missingId;
      }

      id = R.id.rating;
      MaterialRatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.ratingContainer;
      RelativeLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }

      id = R.id.recensioniRecView;
      RecyclerView recensioniRecView = ViewBindings.findChildViewById(rootView, id);
      if (recensioniRecView == null) {
        break missingId;
      }

      id = R.id.registramiQui;
      CircleImageView registramiQui = ViewBindings.findChildViewById(rootView, id);
      if (registramiQui == null) {
        break missingId;
      }

      id = R.id.reviewTitle;
      MaterialTextView reviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewTitle == null) {
        break missingId;
      }

      id = R.id.tappaDescr;
      ExpandableTextView tappaDescr = ViewBindings.findChildViewById(rootView, id);
      if (tappaDescr == null) {
        break missingId;
      }

      id = R.id.tappaFoto;
      ImageView tappaFoto = ViewBindings.findChildViewById(rootView, id);
      if (tappaFoto == null) {
        break missingId;
      }

      id = R.id.tappaTitle;
      MaterialTextView tappaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tappaTitle == null) {
        break missingId;
      }

      id = R.id.viewPagerPadri;
      ViewPager2 viewPagerPadri = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerPadri == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; several parameters share the
      // MaterialTextView or FabOption type, so a swap among them would still compile.
      return new FragmentTappaBinding((FrameLayout) rootView, fab, fabAr, fabMap, noRemark, rating,
          ratingContainer, recensioniRecView, registramiQui, reviewTitle, tappaDescr, tappaFoto,
          tappaTitle, viewPagerPadri);
    }
    // The name is resolved only on failure, so the success path never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
