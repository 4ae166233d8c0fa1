/*
 * Keeps direct references to the twenty child views of the document_detail layout, among them text
 * views, image views, a StarSwitch and several container layouts. Callers obtain an instance
 * through either inflate overload, which inflates the layout and then binds it, or through bind on
 * a view tree they already hold. bind checks the ids one by one in a fixed order and passes the
 * resolved views to the private constructor. The binding is created only if the root is a
 * RelativeLayout and every id is present. If an id is missing, bind throws an exception that names
 * the first missing id.
 */
package it.zalrotia.mylib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.view.StarSwitch;

public final class DocumentDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dlAuthor;

  @NonNull
  public final ImageView dlCover;

  @NonNull
  public final TextView dlDate;

  @NonNull
  public final TextView dlGenere;

  @NonNull
  public final ImageView dlPrefLoc;

  @NonNull
  public final TextView dlPublisher;

  @NonNull
  public final TextView dlReturnDate;

  @NonNull
  public final StarSwitch dlStar;

  @NonNull
  public final ImageView dlStarMulti;

  @NonNull
  public final TextView dlTDoc;

  @NonNull
  public final TextView dlTitle;

  @NonNull
  public final TextView dlTitoloPeriodico;

  @NonNull
  public final ImageView elimina;

  @NonNull
  public final LinearLayout infoBlock;

  @NonNull
  public final RelativeLayout listeContainer;

  @NonNull
  public final LinearLayout mainBlock;

  @NonNull
  public final ImageView modifica;

  @NonNull
  public final TextView ordinamento;

  @NonNull
  public final LinearLayout starContainer;

  @NonNull
  public final LinearLayout starsAndPrefContainer;

  /**
   * The constructor is private, so instances come only from bind, which guarantees that every
   * argument is non-null before any field is assigned.
   */
  private DocumentDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView dlAuthor,
      @NonNull ImageView dlCover, @NonNull TextView dlDate, @NonNull TextView dlGenere,
      @NonNull ImageView dlPrefLoc, @NonNull TextView dlPublisher, @NonNull TextView dlReturnDate,
      @NonNull StarSwitch dlStar, @NonNull ImageView dlStarMulti, @NonNull TextView dlTDoc,
      @NonNull TextView dlTitle, @NonNull TextView dlTitoloPeriodico, @NonNull ImageView elimina,
      @NonNull LinearLayout infoBlock, @NonNull RelativeLayout listeContainer,
      @NonNull LinearLayout mainBlock, @NonNull ImageView modifica, @NonNull TextView ordinamento,
      @NonNull LinearLayout starContainer, @NonNull LinearLayout starsAndPrefContainer) {
    this.rootView = rootView;
    this.dlAuthor = dlAuthor;
    this.dlCover = dlCover;
    this.dlDate = dlDate;
    this.dlGenere = dlGenere;
    this.dlPrefLoc = dlPrefLoc;
    this.dlPublisher = dlPublisher;
    this.dlReturnDate = dlReturnDate;
    this.dlStar = dlStar;
    this.dlStarMulti = dlStarMulti;
    this.dlTDoc = dlTDoc;
    this.dlTitle = dlTitle;
    this.dlTitoloPeriodico = dlTitoloPeriodico;
    this.elimina = elimina;
    this.infoBlock = infoBlock;
    this.listeContainer = listeContainer;
    this.mainBlock = mainBlock;
    this.modifica = modifica;
    this.ordinamento = ordinamento;
    this.starContainer = starContainer;
    this.starsAndPrefContainer = starsAndPrefContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocumentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_* attributes are not resolved against any container,
    // and the new view is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocumentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root and not the parent,
    // which bind would otherwise try to cast and search; if attachToParent is true, addView needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.document_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocumentDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Every lookup below follows the same pattern: it sets id first and breaks out of the block on
    // null, so the error path always sees the id that failed, and later ids are not checked.
    missingId: {
      id = R.id.dlAuthor;
      TextView dlAuthor = ViewBindings.findChildViewById(rootView, id);
      if (dlAuthor == null) {
        break missingId;
      }

      id = R.id.dlCover;
      ImageView dlCover = ViewBindings.findChildViewById(rootView, id);
      if (dlCover == null) {
        break missingId;
      }

      id = R.id.dlDate;
      TextView dlDate = ViewBindings.findChildViewById(rootView, id);
      if (dlDate == null) {
        break missingId;
      }

      id = R.id.dlGenere;
      TextView dlGenere = ViewBindings.findChildViewById(rootView, id);
      if (dlGenere == null) {
        break missingId;
      }

      id = R.id.dlPrefLoc;
      ImageView dlPrefLoc = ViewBindings.findChildViewById(rootView, id);
      if (dlPrefLoc == null) {
        break missingId;
      }

      id = R.id.dlPublisher;
      TextView dlPublisher = ViewBindings.findChildViewById(rootView, id);
      if (dlPublisher == null) {
        break missingId;
      }

      id = R.id.dlReturnDate;
      TextView dlReturnDate = ViewBindings.findChildViewById(rootView, id);
      if (dlReturnDate == null) {
        break missingId;
      }

      // findChildViewById is generic, so this assignment decides the expected class; a view with
      // this id that is not a StarSwitch fails with ClassCastException here, not with the
      // missing-view message.
      id = R.id.dlStar;
      StarSwitch dlStar = ViewBindings.findChildViewById(rootView, id);
      if (dlStar == null) {
        break missingId;
      }

      id = R.id.dlStarMulti;
      ImageView dlStarMulti = ViewBindings.findChildViewById(rootView, id);
      if (dlStarMulti == null) {
        break missingId;
      }

      id = R.id.dlTDoc;
      TextView dlTDoc = ViewBindings.findChildViewById(rootView, id);
      if (dlTDoc == null) {
        break missingId;
      }

      id = R.id.dlTitle;
      TextView dlTitle = ViewBindings.findChildViewById(rootView, id);
      if (dlTitle == null) {
        break missingId;
      }

      id = R.id.dlTitoloPeriodico;
      TextView dlTitoloPeriodico = ViewBindings.findChildViewById(rootView, id);
      if (dlTitoloPeriodico == null) {
        break missingId;
      }

      id = R.id.elimina;
      ImageView elimina = ViewBindings.findChildViewById(rootView, id);
      if (elimina == null) {
        break missingId;
      }

      id = R.id.infoBlock;
      LinearLayout infoBlock = ViewBindings.findChildViewById(rootView, id);
      if (infoBlock == null) {
        break missingId;
      }

      id = R.id.listeContainer;
      RelativeLayout listeContainer = ViewBindings.findChildViewById(rootView, id);
      if (listeContainer == null) {
        break missingId;
      }

      id = R.id.mainBlock;
      LinearLayout mainBlock = ViewBindings.findChildViewById(rootView, id);
      if (mainBlock == null) {
        break missingId;
      }

      id = R.id.modifica;
      ImageView modifica = ViewBindings.findChildViewById(rootView, id);
      if (modifica == null) {
        break missingId;
      }

      id = R.id.ordinamento;
      TextView ordinamento = ViewBindings.findChildViewById(rootView, id);
      if (ordinamento == null) {
        break missingId;
      }

      id = R.id.starContainer;
      LinearLayout starContainer = ViewBindings.findChildViewById(rootView, id);
      if (starContainer == null) {
        break missingId;
      }

      id = R.id.starsAndPrefContainer;
      LinearLayout starsAndPrefContainer = ViewBindings.findChildViewById(rootView, id);
      if (starsAndPrefContainer == null) {
        break missingId;
      }

      // The cast means bind accepts only a RelativeLayout root; any other root type throws
      // ClassCastException, but only after all twenty lookups have succeeded.
      return new DocumentDetailBinding((RelativeLayout) rootView, dlAuthor, dlCover, dlDate,
          dlGenere, dlPrefLoc, dlPublisher, dlReturnDate, dlStar, dlStarMulti, dlTDoc, dlTitle,
          dlTitoloPeriodico, elimina, infoBlock, listeContainer, mainBlock, modifica, ordinamento,
          starContainer, starsAndPrefContainer);
    }
    // The resource name has the form package:id/entry; for example, a missing dlCover gives a
    // message ending in ":id/dlCover".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
