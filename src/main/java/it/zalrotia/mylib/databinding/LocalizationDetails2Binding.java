/*
 * Gives typed access to every required child of the localization_details2 layout, whose root must
 * be a CoordinatorLayout. Both inflate overloads inflate the layout without attaching it, add the
 * root to the parent only when asked, and then call bind. bind looks up each required ID in a
 * fixed order and stops at the first one it cannot find, throwing NullPointerException with that
 * ID's resource name. If every view is found, it passes all of them to the private constructor.
 * The object holds no state beyond these final references, so its fields stay valid for as long as
 * the inflated view tree does.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import it.zalrotia.mylib.R;

public final class LocalizationDetails2Binding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it was given, so a root that is not a
   * CoordinatorLayout fails there with ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView apertura;

  @NonNull
  public final LinearLayout aperturaContainer;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backgroundBar;

  @NonNull
  public final ImageView backgroundGrad;

  @NonNull
  public final ImageView buttonFB;

  @NonNull
  public final ImageView buttonIG;

  @NonNull
  public final ImageView buttonTW;

  @NonNull
  public final ImageView buttonYT;

  /**
   * Bound from R.id.collapsing_toolbar_layout; the field is named differently from its ID.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Bound from R.id.in_questo_momento; the field is named differently from its ID.
   */
  @NonNull
  public final TextView inQuestoMomento;

  @NonNull
  public final TextView locDs;

  @NonNull
  public final TextView locEMail;

  @NonNull
  public final WebView locHTML;

  @NonNull
  public final ImageView locImage;

  @NonNull
  public final TextView locIndirizzo;

  @NonNull
  public final TextView locLink;

  @NonNull
  public final TextView locPreno;

  @NonNull
  public final TextView locTelefono;

  @NonNull
  public final TextView locUrl1;

  @NonNull
  public final LinearLayout localizationGroup;

  @NonNull
  public final TextView locdest;

  @NonNull
  public final FragmentContainerView newsBoxBib;

  @NonNull
  public final RelativeLayout showCaseContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, after each of the 26 lookups has returned a
   * non-null view. The arguments follow the same order as those lookups.
   */
  private LocalizationDetails2Binding(@NonNull CoordinatorLayout rootView, @NonNull TextView apertura,
      @NonNull LinearLayout aperturaContainer, @NonNull AppBarLayout appBarLayout,
      @NonNull ImageView backgroundBar, @NonNull ImageView backgroundGrad,
      @NonNull ImageView buttonFB, @NonNull ImageView buttonIG, @NonNull ImageView buttonTW,
      @NonNull ImageView buttonYT, @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull FloatingActionButton fab, @NonNull TextView inQuestoMomento,
      @NonNull TextView locDs, @NonNull TextView locEMail, @NonNull WebView locHTML,
      @NonNull ImageView locImage, @NonNull TextView locIndirizzo, @NonNull TextView locLink,
      @NonNull TextView locPreno, @NonNull TextView locTelefono, @NonNull TextView locUrl1,
      @NonNull LinearLayout localizationGroup, @NonNull TextView locdest,
      @NonNull FragmentContainerView newsBoxBib, @NonNull RelativeLayout showCaseContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.apertura = apertura;
    this.aperturaContainer = aperturaContainer;
    this.appBarLayout = appBarLayout;
    this.backgroundBar = backgroundBar;
    this.backgroundGrad = backgroundGrad;
    this.buttonFB = buttonFB;
    this.buttonIG = buttonIG;
    this.buttonTW = buttonTW;
    this.buttonYT = buttonYT;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.fab = fab;
    this.inQuestoMomento = inQuestoMomento;
    this.locDs = locDs;
    this.locEMail = locEMail;
    this.locHTML = locHTML;
    this.locImage = locImage;
    this.locIndirizzo = locIndirizzo;
    this.locLink = locLink;
    this.locPreno = locPreno;
    this.locTelefono = locTelefono;
    this.locUrl1 = locUrl1;
    this.localizationGroup = localizationGroup;
    this.locdest = locdest;
    this.newsBoxBib = newsBoxBib;
    this.showCaseContainer = showCaseContainer;
    this.toolbar = toolbar;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, so callers can use the root's
   * concrete type without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the inflater has nothing to build
   * layout parameters from, and the root is left detached.
   */
  @NonNull
  public static LocalizationDetails2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attachToRoot false, so it is used only for the root's
   * layout parameters. Attaching is then done here by hand. A null parent with attachToParent true
   * reaches parent.addView and fails there.
   */
  @NonNull
  public static LocalizationDetails2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.localization_details2, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if a view is missing, the exception is thrown after
      // the root is already in the parent.
      parent.addView(root);
    }
    // bind does every lookup, so a binding built by inflate carries the same guarantee as one
    // built directly from bind.
    return bind(root);
  }

  /**
   * Either returns a binding with every field set or throws. It never returns a partly filled
   * binding or null.
   */
  @NonNull
  public static LocalizationDetails2Binding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Example: if apertura and aperturaContainer are found but appBarLayout is not, id was last
    // set to R.id.appBarLayout. Control jumps past the return to the throw, and no later ID is
    // looked up.
    missingId: {
      id = R.id.apertura;
      // findChildViewById is generic, so its result is cast to the local's type on assignment. A
      // view of a different class under this ID would fail with ClassCastException rather than a
      // null result.
      TextView apertura = ViewBindings.findChildViewById(rootView, id);
      if (apertura == null) {
        break missingId;
      }

      id = R.id.aperturaContainer;
      LinearLayout aperturaContainer = ViewBindings.findChildViewById(rootView, id);
      if (aperturaContainer == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.backgroundBar;
      ImageView backgroundBar = ViewBindings.findChildViewById(rootView, id);
      if (backgroundBar == null) {
        break missingId;
      }

      id = R.id.backgroundGrad;
      ImageView backgroundGrad = ViewBindings.findChildViewById(rootView, id);
      if (backgroundGrad == null) {
        break missingId;
      }

      id = R.id.buttonFB;
      ImageView buttonFB = ViewBindings.findChildViewById(rootView, id);
      if (buttonFB == null) {
        break missingId;
      }

      id = R.id.buttonIG;
      ImageView buttonIG = ViewBindings.findChildViewById(rootView, id);
      if (buttonIG == null) {
        break missingId;
      }

      id = R.id.buttonTW;
      ImageView buttonTW = ViewBindings.findChildViewById(rootView, id);
      if (buttonTW == null) {
        break missingId;
      }

      id = R.id.buttonYT;
      ImageView buttonYT = ViewBindings.findChildViewById(rootView, id);
      if (buttonYT == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.in_questo_momento;
      TextView inQuestoMomento = ViewBindings.findChildViewById(rootView, id);
      if (inQuestoMomento == null) {
        break missingId;
      }

      id = R.id.locDs;
      TextView locDs = ViewBindings.findChildViewById(rootView, id);
      if (locDs == null) {
        break missingId;
      }

      id = R.id.locEMail;
      TextView locEMail = ViewBindings.findChildViewById(rootView, id);
      if (locEMail == null) {
        break missingId;
      }

      id = R.id.locHTML;
      WebView locHTML = ViewBindings.findChildViewById(rootView, id);
      if (locHTML == null) {
        break missingId;
      }

      id = R.id.locImage;
      ImageView locImage = ViewBindings.findChildViewById(rootView, id);
      if (locImage == null) {
        break missingId;
      }

      id = R.id.locIndirizzo;
      TextView locIndirizzo = ViewBindings.findChildViewById(rootView, id);
      if (locIndirizzo == null) {
        break missingId;
      }

      id = R.id.locLink;
      TextView locLink = ViewBindings.findChildViewById(rootView, id);
      if (locLink == null) {
        break missingId;
      }

      id = R.id.locPreno;
      TextView locPreno = ViewBindings.findChildViewById(rootView, id);
      if (locPreno == null) {
        break missingId;
      }

      id = R.id.locTelefono;
      TextView locTelefono = ViewBindings.findChildViewById(rootView, id);
      if (locTelefono == null) {
        break missingId;
      }

      id = R.id.locUrl1;
      TextView locUrl1 = ViewBindings.findChildViewById(rootView, id);
      if (locUrl1 == null) {
        break missingId;
      }

      id = R.id.localizationGroup;
      LinearLayout localizationGroup = ViewBindings.findChildViewById(rootView, id);
      if (localizationGroup == null) {
        break missingId;
      }

      id = R.id.locdest;
      TextView locdest = ViewBindings.findChildViewById(rootView, id);
      if (locdest == null) {
        break missingId;
      }

      id = R.id.newsBoxBib;
      FragmentContainerView newsBoxBib = ViewBindings.findChildViewById(rootView, id);
      if (newsBoxBib == null) {
        break missingId;
      }

      id = R.id.showCaseContainer;
      RelativeLayout showCaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (showCaseContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded. The cast requires the layout's root to be a
      // CoordinatorLayout.
      return new LocalizationDetails2Binding((CoordinatorLayout) rootView, apertura,
          aperturaContainer, appBarLayout, backgroundBar, backgroundGrad, buttonFB, buttonIG,
          buttonTW, buttonYT, collapsingToolbarLayout, fab, inQuestoMomento, locDs, locEMail,
          locHTML, locImage, locIndirizzo, locLink, locPreno, locTelefono, locUrl1,
          localizationGroup, locdest, newsBoxBib, showCaseContainer, toolbar);
    }
    // id still holds the ID whose lookup failed, and getResourceName turns it into the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException from this method, not as a null field
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
