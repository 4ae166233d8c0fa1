/*
 * Holds typed references to the thirteen required views of the eds_detail layout, whose root is a
 * RelativeLayout. Among them are the author, title, subjects and type text views, the link button
 * and the starBib0 image. inflate creates the layout and passes its root to bind. bind looks up
 * each id in order and builds an instance only when all are present, so every public field is
 * non-null. The first absent id ends the lookup and is named in a NullPointerException, and later
 * ids are not checked.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;

public final class EdsDetailBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the root to that class; a root of any other class
   * fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView author;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView ddBiblioMulti;

  @NonNull
  public final RelativeLayout ddBiblioMultiContainer;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final Button link;

  @NonNull
  public final LinearLayout linkContainer;

  @NonNull
  public final ImageView starBib0;

  @NonNull
  public final TextView subjects;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final RelativeLayout topBook;

  @NonNull
  public final TextView type;

  private EdsDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView author,
      @NonNull ImageButton backButton, @NonNull TextView ddBiblioMulti,
      @NonNull RelativeLayout ddBiblioMultiContainer, @NonNull LinearLayout layout,
      @NonNull Button link, @NonNull LinearLayout linkContainer, @NonNull ImageView starBib0,
      @NonNull TextView subjects, @NonNull TextView title, @NonNull RelativeLayout topBar,
      @NonNull RelativeLayout topBook, @NonNull TextView type) {
    this.rootView = rootView;
    this.author = author;
    this.backButton = backButton;
    this.ddBiblioMulti = ddBiblioMulti;
    this.ddBiblioMultiContainer = ddBiblioMultiContainer;
    this.layout = layout;
    this.link = link;
    this.linkContainer = linkContainer;
    this.starBib0 = starBib0;
    this.subjects = subjects;
    this.title = title;
    this.topBar = topBar;
    this.topBook = topBook;
    this.type = type;
  }

  /**
   * Returns the RelativeLayout root that bind received, the same instance on every call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EdsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that the layout root is returned rather than the parent. The
    // parent is still passed so it can supply layout params, and a true attachToParent then adds
    // the root to it and requires a non-null parent.
    View root = inflater.inflate(R.layout.eds_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also be used on an already inflated eds_detail view. The lookups search only below
   * rootView, in the order listed.
   */
  @NonNull
  public static EdsDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id always holds the id being searched, so a break leaves it naming the view that was not
    // found. For example, if link is absent, id is R.id.link and linkContainer onward are never
    // searched.
    missingId: {
      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      // R.id.backButton is the same id constant that EdsAdvancedBinding looks up. Each search is
      // confined to this binding's root, so the two layouts can both use it without clashing.
      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ddBiblioMulti;
      TextView ddBiblioMulti = ViewBindings.findChildViewById(rootView, id);
      if (ddBiblioMulti == null) {
        break missingId;
      }

      id = R.id.ddBiblioMultiContainer;
      RelativeLayout ddBiblioMultiContainer = ViewBindings.findChildViewById(rootView, id);
      if (ddBiblioMultiContainer == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.link;
      Button link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.linkContainer;
      LinearLayout linkContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkContainer == null) {
        break missingId;
      }

      id = R.id.starBib0;
      ImageView starBib0 = ViewBindings.findChildViewById(rootView, id);
      if (starBib0 == null) {
        break missingId;
      }

      id = R.id.subjects;
      TextView subjects = ViewBindings.findChildViewById(rootView, id);
      if (subjects == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.topBook;
      RelativeLayout topBook = ViewBindings.findChildViewById(rootView, id);
      if (topBook == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Reached only after all thirteen views were found. The root cast to RelativeLayout happens
      // only now.
      return new EdsDetailBinding((RelativeLayout) rootView, author, backButton, ddBiblioMulti,
          ddBiblioMultiContainer, layout, link, linkContainer, starBib0, subjects, title, topBar,
          topBook, type);
    }
    // Resolves the failing id to its full resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
