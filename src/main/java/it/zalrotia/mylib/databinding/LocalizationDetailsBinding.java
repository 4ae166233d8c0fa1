/*
 * Gives typed access to every required child of the localization_details layout, whose root must
 * be a LinearLayout. Both inflate overloads inflate the layout without attaching it, add the root
 * to the parent only when asked, and then call bind. bind checks 24 IDs in a fixed order and
 * throws NullPointerException naming the first one that is absent. When all are present, it hands
 * them to the private constructor, so callers never see a binding with an unset field.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class LocalizationDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it was given, so a root that is not a
   * LinearLayout fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView apertura;

  @NonNull
  public final LinearLayout aperturaContainer;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageView buttonFB;

  @NonNull
  public final ImageView buttonIG;

  @NonNull
  public final ImageView buttonTW;

  @NonNull
  public final ImageView buttonYT;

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
  public final ImageButton locMap;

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
  public final ImageButton shareButton;

  @NonNull
  public final RelativeLayout showCaseContainer;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Private, so instances come only from bind, after each of the 24 lookups has returned a
   * non-null view. The arguments follow the order of those lookups.
   */
  private LocalizationDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView apertura,
      @NonNull LinearLayout aperturaContainer, @NonNull ImageButton backButton,
      @NonNull ImageView buttonFB, @NonNull ImageView buttonIG, @NonNull ImageView buttonTW,
      @NonNull ImageView buttonYT, @NonNull TextView inQuestoMomento, @NonNull TextView locDs,
      @NonNull TextView locEMail, @NonNull WebView locHTML, @NonNull ImageView locImage,
      @NonNull TextView locIndirizzo, @NonNull TextView locLink, @NonNull ImageButton locMap,
      @NonNull TextView locPreno, @NonNull TextView locTelefono, @NonNull TextView locUrl1,
      @NonNull LinearLayout localizationGroup, @NonNull TextView locdest,
      @NonNull FragmentContainerView newsBoxBib, @NonNull ImageButton shareButton,
      @NonNull RelativeLayout showCaseContainer, @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.apertura = apertura;
    this.aperturaContainer = aperturaContainer;
    this.backButton = backButton;
    this.buttonFB = buttonFB;
    this.buttonIG = buttonIG;
    this.buttonTW = buttonTW;
    this.buttonYT = buttonYT;
    this.inQuestoMomento = inQuestoMomento;
    this.locDs = locDs;
    this.locEMail = locEMail;
    this.locHTML = locHTML;
    this.locImage = locImage;
    this.locIndirizzo = locIndirizzo;
    this.locLink = locLink;
    this.locMap = locMap;
    this.locPreno = locPreno;
    this.locTelefono = locTelefono;
    this.locUrl1 = locUrl1;
    this.localizationGroup = localizationGroup;
    this.locdest = locdest;
    this.newsBoxBib = newsBoxBib;
    this.shareButton = shareButton;
    this.showCaseContainer = showCaseContainer;
    this.topBar = topBar;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers can use the root's concrete
   * type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, no layout parameters come from a
   * parent, and the root stays detached.
   */
  @NonNull
  public static LocalizationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attachToRoot false, so it only supplies the root's layout
   * parameters. Attaching is then done here by hand. A null parent with attachToParent true
   * reaches parent.addView and fails there.
   */
  @NonNull
  public static LocalizationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.localization_details, parent, false);
    // The root is added before bind runs, so if a view is missing, the exception is thrown after
    // the root is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a binding with every field set or throws. It never returns a partial result or
   * null.
   */
  @NonNull
  public static LocalizationDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    // Example: if the first seven lookups succeed and in_questo_momento is missing, id holds
    // R.id.in_questo_momento when the block is left. The message names that ID, and locDs and the
    // later IDs are never looked up.
    missingId: {
      id = R.id.apertura;
      // findChildViewById is generic, so its result is cast to the local's type on assignment. A
      // view of another class under this ID fails with ClassCastException.
      TextView apertura = ViewBindings.findChildViewById(rootView, id);
      if (apertura == null) {
        break missingId;
      }

      id = R.id.aperturaContainer;
      LinearLayout aperturaContainer = ViewBindings.findChildViewById(rootView, id);
      if (aperturaContainer == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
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

      id = R.id.locMap;
      ImageButton locMap = ViewBindings.findChildViewById(rootView, id);
      if (locMap == null) {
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

      id = R.id.shareButton;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.showCaseContainer;
      RelativeLayout showCaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (showCaseContainer == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded. The cast requires the layout's root to be a
      // LinearLayout.
      return new LocalizationDetailsBinding((LinearLayout) rootView, apertura, aperturaContainer,
          backButton, buttonFB, buttonIG, buttonTW, buttonYT, inQuestoMomento, locDs, locEMail,
          locHTML, locImage, locIndirizzo, locLink, locMap, locPreno, locTelefono, locUrl1,
          localizationGroup, locdest, newsBoxBib, shareButton, showCaseContainer, topBar);
    }
    // id still holds the ID whose lookup failed, and getResourceName turns it into the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException from this method, not as a null field
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
